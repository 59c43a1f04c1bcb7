/*
 * Hosts a WebView that loads one fixed page when the view is built. initView finds the WebView,
 * hides the base top view, turns on scripts, zoom, wide viewport, overview mode and DOM and
 * database storage, then starts the load. The remaining hooks are empty, so refresh does not
 * reload the page.
 */
package com.alrolio.sound.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alrolio.mo.R;
import com.alrolio.mo.base.BaseFragment;

public class GameItrouctionFragment extends BaseFragment {
    WebView webview;

    @Override
    public int getLayout() {
        return R.layout.gameitrouction;
    }

    @Override
    public void initView(View view) {
        webview = view.findViewById(R.id.webview);
        removeTopView();
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // Pinch zoom still works through the built-in controls while their on-screen buttons stay
        // hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // With NEVER_ALLOW, a secure page will not load insecure subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLoadWithOverviewMode(true);
        /*开启 DOM storage API 功能*/
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webview.loadUrl("https://api.backend.example/api/payuce");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void refresh() {

    }
}
