/*
 * Shows a web page inside the app, given a URL and an optional title passed through the launching
 * Intent. instance builds that Intent, then onCreate runs initView, which reads the extras, wires
 * the back button, adjusts the URL and calls initWebView to load it. The title from the Intent
 * wins; the page's own title is used only when none was given. A progress bar follows loading and
 * is hidden at 100, and the WebView follows the activity's resume, pause and destroy.
 */
package com.welvario.com.advet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;

public class MWebViewActivity extends BaseActivity {
    private String TAG = MWebViewActivity.class.getSimpleName();
    private WebView webview;
    private ProgressBar progressBar;
    public static final String ACTIVITY_TITLE = "title";//activity title
    public static final String GO_URL = "url";//跳转链接
    private static final String HTTP = "http://";

    private String webUrl = null;
    private String titleDes = null;

    /**
     * Compared with the int progress from the WebView, so it is unboxed and compared by value.
     */
    private static final Integer MAXPROGRESS = 100;

    /**
     * The title extra is added only when non-empty, so initView then reads null and falls back to
     * the page title; the URL is always added, even when null.
     */
    public static void instance(Context context, String goUrl, String goTitle) {
        Intent intent = new Intent(context, MWebViewActivity.class);
        if (!TextUtils.isEmpty(goTitle)) {
            intent.putExtra(ACTIVITY_TITLE, goTitle);
        }
        intent.putExtra(GO_URL, goUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ativity_webview_gnas;
    }

    @Override
    public void initView() {
        super.initView();
        webUrl = getIntent().getExtras().getString(GO_URL);
        titleDes = getIntent().getExtras().getString(ACTIVITY_TITLE);
        // Once set here, titleDes stays non-null, which stops onReceivedTitle from overwriting it.
        if (titleDes != null) {
            updateTitle(titleDes);
        }
        RelativeLayout btn = (RelativeLayout) findViewById(R.id.rl_back);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back through the WebView history first and closes the screen only when
                // there is nothing left to go back to.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        // URLs shorter than four characters close the screen before the WebView is set up, which
        // is why the lifecycle methods check webview for null.
        if (webUrl == null || webUrl.length() < 4) {
            finish();
            return;
        }else{
            String httpUrl = webUrl.substring(0, 4);
            if (!"http".equals(httpUrl)) {
                webUrl = HTTP + webUrl;
            }
        }
        progressBar = findViewById(R.id.pb);
        progressBar.setMax(MAXPROGRESS);
        initWebView();
    }


    public void initWebView() {
        webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//可用JS
        // Pages are always fetched from the network, never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebChromeClient(new LxWebViewChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default WebViewClient returns false here, so followed links load inside this
                // WebView instead of an outside browser.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebChromeClient titleClient = new LxWebViewChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleDes == null) {
                    updateTitle(title);
                }

            }
        };
        // Replaces the client set above; because titleClient extends LxWebViewChromeClient,
        // progress updates still reach the bar.
        webview.setWebChromeClient(titleClient);
        webview.loadUrl(webUrl);
    }

    @Override
    public void updateTitle(String title) {
        TextView tv_title = findViewById(R.id.screen_title);
        tv_title.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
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
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
        }
    }

    private class LxWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress); // 设定值
            // The bar is hidden once loading reaches 100 and is never made visible again by this
            // code.
            if (newProgress == MAXPROGRESS) { // 判断是否完成
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
