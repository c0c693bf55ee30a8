/*
 * Shows the shipping status of an order item in a WebView. It reads the order, goods and option
 * ids from the launching intent and appends them, together with the current user id and token from
 * AppContext, as query parameters to a server URL. It then loads that page with JavaScript and DOM
 * storage enabled. Pages served with a certificate error are cancelled.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

public class LogisticsActivity extends BaseActivity {


    @Bind(R.id.logistic_webview)
    WebView logisticWebview;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("查看物流");

        Intent intent = getIntent();
        if (intent != null) {
            String orderid = intent.getStringExtra("orderid");
            String goodsid = intent.getStringExtra("goodsid");
            String optionid = intent.getStringExtra("optionid");
            WebSettings mWebSettings = logisticWebview.getSettings();
            // Zoom is allowed by the setting below while the on-screen zoom buttons stay hidden. A
            // wide viewport makes the page lay out at its own declared width.
            mWebSettings.setDisplayZoomControls(false);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setJavaScriptEnabled(true);
            // setWebContentsDebuggingEnabled exists only from KitKat on, and the flag test limits
            // remote inspection to builds marked debuggable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setDatabaseEnabled(true);
            mWebSettings.setAllowFileAccess(true);
            // This client is replaced a few lines below. Only the last client set before loadUrl
            // handles this page's navigation and SSL errors.
            logisticWebview.setWebViewClient(new WebViewClient());
            mWebSettings.setSupportZoom(true);

            // A missing extra comes back from getStringExtra as null and is appended as the text
            // "null". The values are concatenated unencoded into the query string.
            String url = constManage.webServerIp+ConstManage.TOTAL+"?i=2&r=silenceurl.express&orderid="+orderid+"&goodsid="+goodsid+"&optionid="+optionid+"&userId="+AppContext.getInstance().getUserId_2()+"&token="+AppContext.getInstance().getToken();
            logisticWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Refuse to load pages with certificate errors
                    handler.cancel();
                }
            });
            // The load starts only after the final WebViewClient is in place, so certificate
            // errors on the very first request are already cancelled.
            logisticWebview.loadUrl(url);

        }

    }
}
