/*
 * Shows the after-sale page of a goods item in a WebView with JavaScript and automatic image
 * loading on. The address joins the server base, a route constant and the goodsId argument.
 * getInstance stores that argument and initView reads it, so the fragment must be created with it.
 * initData does nothing, and views are bound in onCreateView and released in onDestroyView.
 */
package cn.brimetec.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.base.BaseFragment;

/*****
 * 商品--》导航栏--》售后Fragment
 */
public class CommodityDetailsSHFragment extends BaseFragment {
    @Bind(R.id.commodity_webview)
    WebView commodityWebview;
    @Override
    protected int getLayoutId() {
        return R.layout.commodity_datailssh_frag;
    }

    @Override
    protected void initView() {
        //获取WebView设置
        WebSettings mWebSettings = commodityWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        commodityWebview.setWebViewClient(new WebViewClient());
        //根据传入的goodsId拼接售后页地址，然后加载到WebView中
        String url = ConstManage.webServerIp + ConstManage.TOTAL+"?i="+constManage.APPID+"&r="+constManage.URL_GOODS_OF_PACK_SALE + "&goodsid=" + getArguments().getString("goodsId");
        commodityWebview.loadUrl(url);

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Factory that stores goodsId under the key initView reads.
     */
    public static Fragment getInstance(String goodsId){
        Bundle bundle=new Bundle();
        bundle.putString("goodsId",goodsId);
        Fragment fragment=new CommodityDetailsSHFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
