/*
 * Opens the URL passed in the intent in a JavaScript-enabled WebView, with a progress bar that
 * hides once loading reaches 100. initView reads both extras and finishes at once when the URL is
 * empty; otherwise it sets up the clients and then loads the page. titleDes is shared with the
 * title callback: a non-null extra fixes the title, otherwise every received page title replaces
 * it. The lifecycle overrides pass pause, resume and destroy on to the WebView, and each checks
 * for null because an early finish leaves webview unset.
 */
package com.welvario.com.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

/**
 * Shows the web page of the "url" extra; the title bar shows the "title" extra, or the page's own
 * title when none is given. Back goes back in the page history first.
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent keys that callers such as PromotionsActivity fill before starting this activity.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private WebView webview;
    private ProgressBar progressBar;
    private String titleDes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setBack();
        // Only null counts as no title, so even an empty extra keeps page titles from replacing
        // it.
        titleDes = getIntent().getStringExtra(EXTRA_TITLE);
        if (titleDes != null) {
            updateTitle(titleDes);
        }
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            // Returning here skips findViewById, so webview stays null; the lifecycle overrides
            // check for that.
            finish();
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        progressBar = findViewById(R.id.pb);
        progressBar.setMax(100);
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleDes == null) {
                    updateTitle(title);
                }
            }
        });
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when there is nothing to
        // go back to.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy tears down the activity.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
