/*
 * Shows a web page, passed in as a URL argument, inside a bottom sheet opened straight to its
 * expanded state and sized to two-thirds of the screen height minus a 10 dp gap, capped at 620 dp.
 * newInstance stores the URL and a switch direction in the arguments. onCreateDialog and onStart
 * read them to set the window animation and the sheet's size and behavior. onCreateView inflates
 * the layout and configures the WebView, which loads the URL through H5UrlHelper.appendLanguage.
 * Page script can call androidHost.playAudio to play a bundled raw sound through the shared
 * mediaPlayer field, and onDestroyView stops that audio and tears the WebView down.
 */
package com.alrolio.sound.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrolio.mo.utils.H5UrlHelper;
import com.alrolio.sound.util.VoiceRoomGameDialogAnim;
import com.alrolio.sound.util.VoiceRoomGameSwitcher;

import java.lang.ref.WeakReference;

/**
 * 福滑 H5 底部面板：高度约为屏高 2/3，打开即全展开。
 */
public class FuhuaWebBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Argument key written by newInstance and read back in configWebView. Both must use this same
     * key.
     */
    private static final String ARG_URL = "arg_url";
    /** 面板高度上限（dp） */
    private static final int MAX_SHEET_HEIGHT_DP = 620;

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so configWebView and
     * onDestroyView check it for null first.
     */
    private WebView webView;
    /**
     * Holds at most one player. It is null when idle, and every new playback releases the previous
     * player before creating another.
     */
    @Nullable
    private MediaPlayer mediaPlayer;

    public static FuhuaWebBottomSheetDialog newInstance(String url) {
        // Direction 0 means onCreateDialog attaches no show listener, and the sheet relies only on
        // the expansion done in onStart.
        return newInstance(url, 0);
    }

    public static FuhuaWebBottomSheetDialog newInstance(String url, int switchDirection) {
        FuhuaWebBottomSheetDialog dialog = new FuhuaWebBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        // Stored next to the URL so that onCreateDialog can read it back through switchDirection.
        VoiceRoomGameDialogAnim.applySwitchDirectionArg(args, switchDirection);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            VoiceRoomGameDialogAnim.applyEnterWindowAnim(dialog.getWindow(), getArguments());
        }
        // 交互：切换为“直接全展开”，不要先露出后再拖拽。
        if (VoiceRoomGameDialogAnim.switchDirection(getArguments()) != 0) {
            // The listener runs only after the dialog is shown, when the design_bottom_sheet view
            // exists and can be found.
            dialog.setOnShowListener(d -> {
                if (!(d instanceof BottomSheetDialog)) {
                    return;
                }
                View sheet = ((BottomSheetDialog) d).findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Clears any leftover offset so the sheet sits at its expanded position at
                    // once instead of sliding up from below.
                    sheet.setTranslationY(0f);
                }
            });
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout comes from the app's own R class, because the imported R here is the material
        // one that supplies design_bottom_sheet.
        View v = inflater.inflate(com.alrolio.mo.R.layout.dialog_fuhua_webview, container, false);
        webView = v.findViewById(com.alrolio.mo.R.id.dialog_webview);
        configWebView();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 保持原始缩放比例。
        view.setScaleX(1f);
        view.setScaleY(1f);
        VoiceRoomGameSwitcher.bind(view, VoiceRoomGameSwitcher.Game.DRAGON_EGG, getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, so the sizing and expansion below are applied again after
        // the fragment restarts.
        if (!(getDialog() instanceof BottomSheetDialog) || getContext() == null) {
            return;
        }
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        View sheet = d.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        // Example: 2400 px screen at density 3 gives twoThirds 1600 and bottomGap 30, so 1570 px
        // against a cap of 620*3=1860, giving 1570. A 3000 px screen at density 2.75 gives
        // 2000-28=1972 against a cap of 1705, giving 1705.
        int screenH = getResources().getDisplayMetrics().heightPixels;
        int twoThirds = screenH * 2 / 3;
        int bottomGap = Math.round(10 * getResources().getDisplayMetrics().density);
        int boundedH = Math.min(twoThirds - bottomGap, Math.round(MAX_SHEET_HEIGHT_DP * getResources().getDisplayMetrics().density));
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // Keeps the height at 1 or more, so it can never be read as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2).
        lp.height = Math.max(boundedH, 1);
        sheet.setLayoutParams(lp);
        sheet.setBackgroundColor(Color.TRANSPARENT);
        // This replaces the background drawable set just above, leaving the sheet transparent
        // either way.
        sheet.setBackgroundResource(android.R.color.transparent);
        sheet.setElevation(0f);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // 直接展开，跳过折叠状态。
        behavior.setFitToContents(true);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheet.setPadding(0, 0, 0, 0);
        // The sheet's container also gets a transparent background and no padding, so nothing
        // shows around the transparent sheet.
        View p = (View) sheet.getParent();
        if (p != null) {
            p.setBackgroundColor(Color.TRANSPARENT);
            p.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Called from onCreateView, so the arguments are available and the page starts loading before
     * the view is attached.
     */
    private void configWebView() {
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadWithOverviewMode(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With no cache and the cache cleared (disk files included), each open fetches the page
        // fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);

        // The bridge exposes playAudio to page script as androidHost. This name must match the one
        // removed in onDestroyView.
        webView.addJavascriptInterface(new WebViewHostBridge(this), "androidHost");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request == null || request.getUrl() == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle the load itself.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                try {
                    // Web links stay inside the WebView.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false;
                    }
                    // These listed schemes go to whatever app handles an ACTION_VIEW intent. Any
                    // other non-web scheme is blocked without loading anything.
                    if (url.startsWith("weixin:") || url.startsWith("alipays:")
                            || url.startsWith("mailto:") || url.startsWith("tel:")
                            || url.startsWith("snssdk1128:") || url.startsWith("kwai:")
                            || url.startsWith("hotsoon:") || url.startsWith("snssdk:")
                            || url.startsWith("snssdk1112:") || url.startsWith("weishi:")
                            || url.startsWith("weibo:")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    // 其他未知 scheme 直接拦截
                    return true;
                } catch (Exception ignored) {
                }
                // Reached only when the external launch throws, for example when no app handles
                // the scheme. The URL is still blocked in the WebView.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, and the page never proceeds.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.scrollTo(0, 0);
                // The cleanup runs now and again after 220, 520 and 900 ms, so content laid out
                // late by images or scripts is also handled. postDelayed keeps each run on the UI
                // thread.
                runTopBlankCleanup(view);
                view.postDelayed(() -> runTopBlankCleanup(view), 220);
                view.postDelayed(() -> runTopBlankCleanup(view), 520);
                view.postDelayed(() -> runTopBlankCleanup(view), 900);
            }
        });

        // If the URL is missing or empty, nothing is loaded and the sheet stays blank.
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(ARG_URL);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(H5UrlHelper.appendLanguage(getContext(), url));
            }
        }
    }

    /**
     * 清理部分 H5 顶部“白色留白块”：仅处理视口上方的纯白占位元素。
     */
    private void runTopBlankCleanup(@Nullable WebView view) {
        if (view == null) {
            return;
        }
        // The script first zeroes the top margin and padding of html and body. It then collapses
        // every visible element at least 60 px tall whose top lies in the upper 45% of the
        // viewport and that has no media, no text and a white background. Next it finds the
        // highest media or egg/dragon-marked element at least 30 px tall. If that element's top is
        // between 80 px and 90% of the viewport, it scrolls by top minus 20, for example top 300
        // with innerHeight 800 gives a shift of 280, and applies that shift to inner scroll
        // containers as well.
        String js = "(function(){"
                + "try{"
                + "var de=document.documentElement,bd=document.body;"
                + "if(de){de.style.marginTop='0';de.style.paddingTop='0';de.scrollTop=0;}"
                + "if(bd){bd.style.marginTop='0';bd.style.paddingTop='0';bd.scrollTop=0;}"
                + "function isWhite(c){"
                + "if(!c)return false;c=(c+'').toLowerCase();"
                + "return c.indexOf('rgb(255, 255, 255)')>=0||c.indexOf('#fff')>=0||c==='white';"
                + "}"
                + "function hasVisualContent(el){"
                + "if(!el)return false;"
                + "if(el.querySelector('img,video,canvas,svg,iframe'))return true;"
                + "var t=(el.innerText||'').trim();"
                + "return t.length>0;"
                + "}"
                + "var list=bd?bd.querySelectorAll('*'):[];"
                + "for(var i=0;i<list.length;i++){"
                + "var el=list[i];if(!el)continue;"
                + "var st=window.getComputedStyle(el);"
                + "if(!st||st.display==='none'||st.visibility==='hidden')continue;"
                + "var r=el.getBoundingClientRect();"
                + "if(r.bottom<=0||r.top>window.innerHeight*0.45)continue;"
                + "if(r.height<60)continue;"
                + "if(hasVisualContent(el))continue;"
                + "if(!(isWhite(st.backgroundColor)||isWhite(el.style&&el.style.backgroundColor)))continue;"
                + "el.style.height='0px';el.style.minHeight='0px';"
                + "el.style.paddingTop='0px';el.style.paddingBottom='0px';"
                + "el.style.marginTop='0px';el.style.marginBottom='0px';"
                + "el.style.overflow='hidden';"
                + "}"
                // 若仍有底部蛋图被压在白色顶区下，向上挪到可见区（不留大块白）
                + "var firstVisualTop=-1;"
                + "var visual=bd?bd.querySelectorAll('img,video,canvas,svg,iframe,.banner,.main,.content,[class*=\"egg\"],[id*=\"egg\"],[class*=\"dragon\"],[id*=\"dragon\"]'):[];"
                + "for(var j=0;j<visual.length;j++){"
                + "var v=visual[j];if(!v)continue;"
                + "var vr=v.getBoundingClientRect();"
                + "if(vr.height<30)continue;"
                + "if(vr.bottom<=0)continue;"
                + "if(firstVisualTop<0||vr.top<firstVisualTop)firstVisualTop=vr.top;"
                + "}"
                + "var shift=(firstVisualTop>80&&firstVisualTop<window.innerHeight*0.9)?(firstVisualTop-20):0;"
                + "if(shift>0){"
                + "window.scrollBy(0,shift);"
                + "if(de){de.scrollTop=shift;}"
                + "if(bd){bd.scrollTop=shift;}"
                + "}"
                + "var all=bd?bd.querySelectorAll('*'):[];"
                + "for(var k=0;k<all.length;k++){"
                + "var n=all[k];if(!n)continue;"
                + "var st2=window.getComputedStyle(n);if(!st2)continue;"
                + "var ov=(st2.overflowY||'')+(st2.overflow||'');"
                + "if((ov.indexOf('auto')>=0||ov.indexOf('scroll')>=0)&&n.scrollHeight>n.clientHeight+40&&shift>0){"
                + "if(n.scrollTop<shift){n.scrollTop=shift;}"
                + "}"
                + "}"
                + "}catch(e){window.scrollTo(0,0);}"
                + "})();";
        // Runs asynchronously with no result callback. Any script error resets the page scroll to
        // the top instead.
        view.evaluateJavascript(js, null);
    }

    private static class WebViewHostBridge {
        /**
         * A weak reference, so the WebView holding the bridge does not keep a dismissed dialog
         * alive.
         */
        private final WeakReference<FuhuaWebBottomSheetDialog> mRef;

        WebViewHostBridge(FuhuaWebBottomSheetDialog dialog) {
            mRef = new WeakReference<>(dialog);
        }

        /**
         * Bridge methods are called on a WebView background thread, so the work is posted to the
         * UI thread. A cleared or detached fragment is ignored.
         */
        @JavascriptInterface
        public void playAudio() {
            FuhuaWebBottomSheetDialog dialog = mRef.get();
            if (dialog == null || dialog.getActivity() == null) {
                return;
            }
            dialog.getActivity().runOnUiThread(dialog::playLocalAudio);
        }
    }

    /**
     * Any earlier playback is stopped first, so repeated calls restart the sound rather than
     * overlapping it.
     */
    private void playLocalAudio() {
        try {
            stopAudioIfNeeded();
            if (getContext() == null) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            // Builds an android.resource URI from the package name and the raw resource id.
            Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + com.alrolio.mo.R.raw.muyu);
            mediaPlayer.setDataSource(getContext(), uri);
            // The player releases itself when playback ends, which leaves the field null again.
            mediaPlayer.setOnCompletionListener(mp -> stopAudioIfNeeded());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ignored) {
            stopAudioIfNeeded();
        }
    }

    /**
     * Each step has its own try, so a failing stop or reset still reaches release. Nulling the
     * field last turns later calls into no-ops.
     */
    private void stopAudioIfNeeded() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        try {
            mediaPlayer.reset();
        } catch (Exception ignored2) {
        }
        try {
            mediaPlayer.release();
        } catch (Exception ignored3) {
        }
        mediaPlayer = null;
    }

    @Override
    public void onDestroyView() {
        stopAudioIfNeeded();
        if (webView != null) {
            webView.stopLoading();
            // The blank page and the interface removal come before destroy, so the old page and
            // the bridge are no longer active when the WebView is destroyed.
            webView.loadUrl("about:blank");
            try {
                webView.removeJavascriptInterface("androidHost");
            } catch (Exception ignored) {
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
