/*
 * Shows one of several server-hosted text pages in a WebView, chosen by the "type" extra. onCreate
 * sets the title and loads a URL built from the server address, the TOTAL path and a fixed route.
 * Type "5" also appends the merchant id taken from the Intent. The callback field handles replies
 * for flags 1062 and 1063 by pulling an HTML string out of the JSON body and rendering it in the
 * same view.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议和使用帮助
 */
public class AgreementActivity extends BaseActivity {

    @Bind(R.id.agreem_webview)
    WebView agreemWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        setTitle();
        String merchId;
        Intent intent = this.getIntent();
        String type = intent.getStringExtra("type");
        // A missing or unrecognised type leaves the title unset and loads no page, although the
        // WebView settings below are still applied.
        if (type != null) {
            if (type.equals("1")) {
                mTvForTitle.setText("用户协议");
                agreemWebview.loadUrl(constManage.webServerIp + constManage.TOTAL + "?i=2&r=silenceurl.registration");
            } else if (type.equals("2")) {
                mTvForTitle.setText("使用帮助");
                agreemWebview.loadUrl(constManage.webServerIp + constManage.TOTAL + "?i=2&r=silenceurl.vsiHelp");
            } else if (type.equals("3")) {
                mTvForTitle.setText("隐私条款");
                agreemWebview.loadUrl(constManage.webServerIp + constManage.TOTAL + "?i=2&r=silenceurl.privacy");
            } else if (type.equals("4")) {
                mTvForTitle.setText("增票资质确认书");
                agreemWebview.loadUrl(constManage.webServerIp + constManage.TOTAL + "?i=2&r=silenceurl.vsiConfirmation");
            } else if (type.equals("5")) {
                mTvForTitle.setText("店铺介绍");
                // Only the shop page adds a query parameter, taken from the "merchId" extra.
                merchId = intent.getStringExtra("merchId");
                agreemWebview.loadUrl(constManage.webServerIp + constManage.TOTAL + "?i=2&r=silenceurl.merchDetail&merchId=" + merchId);
            }
        }
        WebSettings mWebSettings = agreemWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//支持js
        mWebSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        agreemWebview.setWebViewClient(new WebViewClient());//页面跳转在当前WebView中打开
    }

    @Override
    protected void initData() {

    }

    /**
     * Every path hides the loading dialog, and a failure also shows the message it receives.
     */
    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                //用户协议
                case 1062:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        JSONObject jsonObject = null;
                        try {
                            // The second list item holds the JSON body; the HTML is read from the
                            // clausedetail field of its data object.
                            jsonObject = new JSONObject(delist.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            String agreementd = jsondata.optString("clausedetail");
                            agreemWebview.loadData(agreementd, "text/html; charset=UTF-8", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //使用帮助
                case 1063:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(delist.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // Same steps as flag 1062, except that the HTML comes from
                            // vsihelpdetail.
                            String agreementd = jsondata.optString("vsihelpdetail");
                            agreemWebview.loadData(agreementd, "text/html; charset=UTF-8", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
}
