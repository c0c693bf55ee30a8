/*
 * Opens the url extra in a WebView with JavaScript, DOM storage and automatic image loading on.
 * Each page title reported by the WebChromeClient is copied into the title bar. A plain
 * WebViewClient is set so that links followed in the page load inside this WebView.
 */
package cn.brimetec.app.kefueaseui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;

/**
 * 内容页详情（brimetec://webview/webview?url=...）：在 WebView 里打开 "url" 这个 extra，标题取网页标题。
 */
public class ForwardWebViewActivity extends BaseActivity {

    WebView forwardWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_webview);
        setTitle();
        forwardWebview = (WebView) findViewById(R.id.forward_webview);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        WebSettings mWebSettings = forwardWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        forwardWebview.setWebViewClient(new WebViewClient());
        forwardWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Fires again for every new page, so following a link also updates the header.
                mTvForTitle.setText(title);
            }
        });
        forwardWebview.loadUrl(url);
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    protected void initData() {

    }
}
