/*
 * Dialog showing a fixed remote page in a WebView. getView inflates the layout, sets top_view to
 * dismiss, and starts loading the page with JavaScript and DOM storage turned on.
 */
package com.alrolio.mo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.alrolio.mo.R;
import com.alrolio.mo.utils.BaseDialog;

/**
 * Shows the egg-smash rules page; top_view closes it.
 */
public class WebViewDialog extends BaseDialog {
    private final Activity activity;

    public WebViewDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_webview, null);
        view.findViewById(R.id.top_view).setOnClickListener(v -> dismiss());
        WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Loading starts as soon as the view is built, each time getView is called.
        webView.loadUrl("https://api.backend.example/api/payuce");
        return view;
    }
}
