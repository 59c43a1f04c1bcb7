/*
 * Shows a web page, passed in as a URL argument, in a dialog window pinned to the bottom of the
 * screen. The window is full width and two-thirds of the screen height minus a 10 dp gap, is not
 * dimmed, and closes on an outside touch. onCreateView inflates the layout and configures the
 * WebView, which loads the URL through H5UrlHelper.appendLanguage and runs one cleanup script each
 * time a page finishes. Page script can call androidHost.playAudio to play a bundled raw sound
 * through the mediaPlayer field. onDestroyView stops that audio and tears the WebView down.
 */
package com.alrolio.sound.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.H5UrlHelper;

import java.lang.ref.WeakReference;

public class FuhuaWebDialogFragment extends DialogFragment {
    /**
     * Argument key written by newInstance and read back in configWebView.
     */
    private static final String ARG_URL = "arg_url";
    /**
     * Assigned in onCreateView and nulled in onDestroyView, so later uses check it for null first.
     */
    private WebView webView;

    public static FuhuaWebDialogFragment newInstance(String url) {
        FuhuaWebDialogFragment dialog = new FuhuaWebDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a full-screen, no-title theme. onStart then shrinks the window to the bottom part
        // of the screen.
        setStyle(STYLE_NO_TITLE,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fuhua_webview, container, false);
        webView = v.findViewById(R.id.dialog_webview);
        configWebView();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Applied on every start, so touching outside the window always dismisses it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int bottomGap = Math.round(10 * getResources().getDisplayMetrics().density);
        // Example: a 2400 px screen at density 2.625 gives bottomGap round(26.25)=26, so
        // 1600-26=1574 px. The max keeps the height at 1 or more, so it is never read as
        // MATCH_PARENT or WRAP_CONTENT.
        int dialogHeight = Math.max(screenHeight * 2 / DESIGN_DIALOG_HEIGHT_RATIO_DEN - bottomGap, 1);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removes the dim layer, so the content behind stays fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Declared after its use in onStart. As a static final constant, its position in the class
     * does not matter.
     */
    private static final int DESIGN_DIALOG_HEIGHT_RATIO_DEN = 3;

    private void configWebView() {
        if (webView == null) {
            return;
        }
        // 0 is fully transparent in ARGB, so whatever lies behind shows through while the page
        // loads.
        webView.setBackgroundColor(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pinch zoom is allowed but the on-screen controls stay hidden. Wide viewport together
        // with overview mode fits the page to the WebView's width.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With no cache and the cache cleared, each open fetches the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);

        // The bridge name androidHost must match the one removed in onDestroyView.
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
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                try {
                    // Web links load inside the WebView. The listed schemes below go out through
                    // an ACTION_VIEW intent, and every other scheme is blocked.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false;
                    }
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
                // Reached only when the external launch throws. The URL is still blocked, so the
                // WebView does not load it itself.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, with no option to proceed.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.scrollTo(0, 0);
                // The script zeroes the top margin and padding of html and body. It then collapses
                // visible, empty, white elements at least 60 px tall whose top lies in the upper
                // 45% of the viewport, and finally scrolls back to the top, both on success and on
                // error.
                String js = "(function(){"
                        + "try{"
                        + "var de=document.documentElement,bd=document.body;"
                        + "if(de){de.style.marginTop='0';de.style.paddingTop='0';}"
                        + "if(bd){bd.style.marginTop='0';bd.style.paddingTop='0';}"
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
                        + "window.scrollTo(0,0);"
                        + "}catch(e){window.scrollTo(0,0);}"
                        + "})();";
                // Runs once per finished page, with no result callback.
                view.evaluateJavascript(js, null);
            }
        });

        // If the URL is missing or empty, nothing is loaded.
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(ARG_URL);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(H5UrlHelper.appendLanguage(getContext(), url));
            }
        }
    }

    /**
     * Holds at most one player and is null when idle. Each new playback releases the previous one
     * first.
     */
    @Nullable
    private MediaPlayer mediaPlayer;

    private static class WebViewHostBridge {
        /**
         * A weak reference, so the WebView's bridge does not keep a closed fragment alive.
         */
        private final WeakReference<FuhuaWebDialogFragment> mRef;

        WebViewHostBridge(FuhuaWebDialogFragment fragment) {
            mRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void playAudio() {
            FuhuaWebDialogFragment dialog = mRef.get();
            if (dialog == null || dialog.getActivity() == null) {
                return;
            }
            dialog.getActivity().runOnUiThread(dialog::playLocalAudio);
        }
    }

    private void playLocalAudio() {
        try {
            stopAudioIfNeeded();
            if (getContext() == null) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            // Builds an android.resource URI from the package name and the raw resource id.
            Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.muyu);
            mediaPlayer.setDataSource(getContext(), uri);
            // The player releases itself once playback completes.
            mediaPlayer.setOnCompletionListener(mp -> stopAudioIfNeeded());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            stopAudioIfNeeded();
        }
    }

    /**
     * Each step is guarded on its own, so release runs even if stop or reset throws. The field
     * ends null either way.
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
        } catch (Exception ignored) {
        }
        try {
            mediaPlayer.release();
        } catch (Exception ignored) {
        }
        mediaPlayer = null;
    }

    @Override
    public void onDestroyView() {
        stopAudioIfNeeded();
        if (webView != null) {
            webView.stopLoading();
            // The blank page and the interface removal come before destroy, so neither the old
            // page nor the bridge stays active afterwards.
            webView.loadUrl("about:blank");
            webView.removeJavascriptInterface("androidHost");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
