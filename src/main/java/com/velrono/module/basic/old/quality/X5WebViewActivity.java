/*
 * Opens the URL passed in the intent inside a WebView with JavaScript, DOM storage and pinch zoom
 * enabled. A WebViewClient keeps every link in this view, and a WebChromeClient drives the
 * progress bar. The back key walks the page history before it leaves the screen, and the WebView
 * is stopped and destroyed with the activity.
 */
package com.velrono.module.basic.old.quality;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.OldBaseActivity;

/**
 * Shows an attachment file (extra "FileUrl") in a WebView, titled with its name (extra
 * "FileName"). Links inside stay in the view; back goes back in the page history first.
 */
public class X5WebViewActivity extends OldBaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up its views.
        setContentView(R.layout.activity_x5_webview);
        initView();
    }

    @Override
    public void initView() {
        String fileUrl = getIntent().getStringExtra("FileUrl");
        String fileName = getIntent().getStringExtra("FileName");
        // A missing name gives an empty title rather than null.
        setTitle(fileName == null ? "" : fileName);

        progressBar = findViewById(R.id.x5_webview_progress);
        webView = findViewById(R.id.x5_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales the page to fit the screen width when it opens.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available without the on-screen zoom buttons.
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this view instead of
                // passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again for a later load.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no URL nothing is loaded and the view stays blank.
        if (fileUrl != null && !fileUrl.isEmpty()) {
            webView.loadUrl(fileUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // When there is no history left, the default back handling closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the view destroyed before super.onDestroy, so the WebView is
            // released with the activity.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
