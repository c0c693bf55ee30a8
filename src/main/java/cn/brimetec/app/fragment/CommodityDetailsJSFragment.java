/*
 * Shows the product introduction as a web page for the goodsId passed through getInstance.
 * onCreateView configures the WebView with JavaScript and DOM storage on, a wide viewport and zoom
 * support. It sets a client that cancels any load that hits an SSL error, then builds the page URL
 * from ConstManage values plus the goodsId and loads it.
 */
package cn.brimetec.app.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.base.BaseFragment;

/*********
 * 商品--》详情--》商品介绍（silenceurl.goodsOfIntro 网页）
 */
public class CommodityDetailsJSFragment extends BaseFragment {

    WebView commodityWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_datailsjs_frag;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        commodityWebview = (WebView) view.findViewById(R.id.commodity_webview);
        WebSettings mWebSettings = commodityWebview.getSettings();
        // Hides the zoom control overlay; whether zooming is allowed is set by setSupportZoom
        // below.
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSupportZoom(true);
        commodityWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load on any certificate error, so that page is not shown.
                handler.cancel();
            }
        });
        // The query carries i = APPID, r = URL_GOODS_OF_INTRO and goodsid. For example, goodsId
        // "88" ends the URL with &goodsid=88; a null goodsId is appended as the text null.
        String url = ConstManage.webServerIp + ConstManage.TOTAL + "?i=" + constManage.APPID + "&r=" + constManage.URL_GOODS_OF_INTRO + "&goodsid=" + getArguments().getString("goodsId");
        commodityWebview.loadUrl(url);
        return view;
    }

    /**
     * Builds the fragment with goodsId in its arguments, which onCreateView reads.
     */
    public static Fragment getInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        Fragment fragment = new CommodityDetailsJSFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
