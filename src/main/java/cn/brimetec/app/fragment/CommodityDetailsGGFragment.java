/*
 * Shows a goods parameter page in a WebView, with the address built from the server base, a route
 * constant and the goodsId argument. getInstance stores goodsId in the arguments and initView
 * reads it back, so the fragment needs arguments carrying that key. initView configures the
 * WebView and loads the page, and initData does nothing.
 */
package cn.brimetec.app.fragment;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.base.BaseFragment;

/*********
 * 商品--》导航栏--》广告界面
 */
public class CommodityDetailsGGFragment extends BaseFragment {
    @Bind(R.id.commodity_webview)
    WebView commodityWebview;

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_datailsgg_frag;
    }

    @Override
    protected void initView() {
        //获取WebView设置
        WebSettings mWebSettings = commodityWebview.getSettings();
        mWebSettings.setDisplayZoomControls(false);// 不显示缩放按钮
        mWebSettings.setUseWideViewPort(true);// 支持viewport
        mWebSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app's debuggable flag is
            // set; this call exists from KitKat on.
            WebView.setWebContentsDebuggingEnabled((commodityWebview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        //开启DomStorage缓存
        mWebSettings.setDomStorageEnabled(true);
        //启用数据库
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        commodityWebview.setWebViewClient(new WebViewClient());
        //设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        //根据传入的goodsId拼接参数页地址，然后加载到WebView中
        String url = ConstManage.webServerIp + ConstManage.TOTAL + "?i=" + constManage.APPID + "&r=" + constManage.URL_GOODS_OF_PARAM + "&goodsid=" + getArguments().getString("goodsId");
        // This client replaces the one set above, so it is the one in effect; it cancels on any
        // certificate error, so such a page does not load.
        commodityWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });
        // The page loads once per initView, and nothing in this class reloads it.
        commodityWebview.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Factory that puts goodsId in the arguments under the key initView reads.
     */
    public static Fragment getInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        Fragment fragment = new CommodityDetailsGGFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
