/*
 * Shows a web page whose relative path and heading text both arrive as extras in the launching
 * intent. onCreate binds views, sets up the title bar, puts the heading in it, enables JavaScript
 * and loads the server base address plus TOTAL plus the given path. The callback can instead
 * replace the page with HTML from a server reply, taking a different JSON field for flag 1063 and
 * for flag 1065. Every callback outcome hides the loading dialog.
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
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {


    @Bind(R.id.agreem_webview)
    WebView agreemWebview;

    /**
     * Empty defaults only; onCreate overwrites both with intent extras, and getStringExtra returns
     * null when an extra is absent.
     */
    private String title = "", url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        setTitle();

        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        mTvForTitle.setText(title);

        WebSettings mWebSettings = agreemWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing the
        // link to an external browser.
        agreemWebview.setWebViewClient(new WebViewClient());
        // The address is built from three parts in order: the server base, the TOTAL segment, then
        // the relative path from the intent.
        agreemWebview.loadUrl(ConstManage.webServerIp + ConstManage.TOTAL + url);

    }

    @Override
    protected void initData() {

    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1063:
                    if (data != null) {
                        try {
                            // The reply is a list whose second element holds the JSON text; the
                            // HTML sits inside its "data" object.
                            JSONObject jsonobject = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            String vsihelpdetail = jsonobject.optString("vsihelpdetail");

                            // The charset in the MIME type tells the web view the text is UTF-8,
                            // and because the encoding is not "base64" the data is not
                            // base64-decoded.
                            agreemWebview.loadData(vsihelpdetail, "text/html; charset=UTF-8", null);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;


                // Same handling as 1063 except the HTML comes from the "intro" field.
                case 1065:
                    if (data != null) {
                        try {
                            JSONObject jsonobject = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            String intro = jsonobject.optString("intro");

                            agreemWebview.loadData(intro, "text/html; charset=UTF-8", null);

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
            // A failure also shows the server message, while onNoData only hides the dialog.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
}
