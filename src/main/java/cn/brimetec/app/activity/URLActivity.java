/*
 * Opens the url extra in a WebView with script and DOM storage on, and copies each page title into
 * the title bar.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;

/**
 * 扫一扫得到的网址：在内置浏览器里打开 "url" 这个 extra，标题取网页标题。
 */
public class URLActivity extends BaseActivity {

    WebView urlWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        setTitle();
        urlWebview = (WebView) findViewById(R.id.url_webview);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        WebSettings mWebSettings = urlWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        // Links open inside this WebView instead of handing off to another browser.
        urlWebview.setWebViewClient(new WebViewClient());
        urlWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This fires again for each page the user navigates to, so the title bar follows
                // the current page.
                mTvForTitle.setText(title);
            }
        });
        // The page is loaded once in onCreate, which is why initData stays empty.
        urlWebview.loadUrl(url);
    }

    @Override
    protected void initData() {

    }
}
