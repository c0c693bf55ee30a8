/*
 * Presents an introduction page and routes the user according to a joining status from the server.
 * onCreate binds views, pads the title bar for the status bar, sends request 1107 through
 * initcall, then configures the web view, the scroll-driven title colour and the join button. The
 * reply to 1107 fills the title, loads the intro URL and stores status and IM_number. The join
 * button and the customer-service icon read those two fields, so before the reply arrives they act
 * on empty strings. The remaining clicks either close the screen or open the message screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AcousticActivity extends BaseActivity {

    @Bind(R.id.acoustic_webview)
    WebView acousticWebview;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.acoustic_title_linear)
    LinearLayout acousticTitleLinear;
    @Bind(R.id.acoustic_title)
    TextView acousticTitle;
    @Bind(R.id.acoustic_ljjr)
    TextView acousticLjjr;

    //声光电加入状态，初始化时获取
    String status = "";
    //客服 IM 号
    String IM_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acoustic);
        ButterKnife.bind(this);
        initcall();

        // Above KitKat the title container is pushed down by the status bar height, but the title
        // text gets the same padding on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            acousticTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        acousticTitle.setPadding(0, getStatuesHeight(), 0, 0);


        // Wide viewport with overview mode scales the page to the screen width, and SINGLE_COLUMN
        // lays content out in one column.
        WebSettings mWebSettings = acousticWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        acousticWebview.getSettings().setUseWideViewPort(true);
        acousticWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        acousticWebview.getSettings().setLoadWithOverviewMode(true);
        acousticWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //ssl验证失败时取消加载
                handler.cancel();
            }
        });

        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // The title's natural height is measured on every scroll event and serves as the
                // threshold. With height 120, t=130 makes the bar sgd_color. Scrolling back to
                // t=110 makes it transparent again, whatever oldt was.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                acousticTitle.measure(w, h);
                int height = acousticTitle.getMeasuredHeight();
                if (t > height) {
                    acousticTitleLinear.setBackgroundColor(getResources().getColor(R.color.sgd_color));
                } else {
                    acousticTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        // status comes from the 1107 reply: "-1" opens AcousticSQActivity, "0", "10000" or "40000"
        // open AcousticSHZActivity with IM_number, "20000" opens AcousticListActivity, "30000"
        // only shows a disabled message, and any other value, including the empty string before
        // the reply, does nothing.
        acousticLjjr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (status.equals("-1")) {
                    intent.setClass(AcousticActivity.this, AcousticSQActivity.class);
                    intent.putExtra("status", status);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target in this
                    // task to the front and closes the activities above it, instead of stacking
                    // another copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (status.equals("0") || status.equals("10000") || status.equals("40000")) {
                    intent.setClass(AcousticActivity.this, AcousticSHZActivity.class);
                    intent.putExtra("status", status);
                    intent.putExtra("IM_number", IM_number);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (status.equals("20000")) {
                    intent.setClass(AcousticActivity.this, AcousticListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (status.equals("30000")) {
                    newUtils.show("声光电已经禁用了");
                }
            }
        });


    }

    /**
     * 声光电静态页面初始化
     */
    public void initcall() {
        // The dialog shown here is dismissed in each of the three callback paths.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SGD_INIT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("comefrom", "wxapp");
        map.put("timestamp", DateUtil.getStringDate());
        // The short 1107 comes back as flag, which is how the callback's switch picks out this
        // reply.
        RequestManager.post(true, (short) 1107, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1107:
                    if (data != null) {
                        try {
                            Log.e("==声光电合作介绍==", data.toString());
                            // The reply list's second element holds the JSON; getJSONObject throws
                            // JSONException if "data" or "intro" is missing, which is caught below
                            // and leaves status and IM_number as they were.
                            JSONObject jsonintro = new JSONObject(((ArrayList) data).get(1).toString()).getJSONObject("data").getJSONObject("intro");
                            String title = jsonintro.optString("title");
                            String url = jsonintro.optString("url");

                            // These two fields drive the join button and the chat icon, so they
                            // stay empty until this line runs.
                            status = jsonintro.optString("status");
                            IM_number = jsonintro.optString("IM_number");

                            acousticTitle.setText(title);
                            acousticWebview.loadUrl(url);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }

        @Override
        public void onFailure(short flag, String message) {
            // A failure only hides the dialog, so status stays empty and the join button does
            // nothing.
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void initData() {

    }

    @OnClick({R.id.acoustic_left, R.id.acoustic_home_rigth1, R.id.acoustic_home_rigth2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acoustic_left:
                finish();
                break;
            case R.id.acoustic_home_rigth1:
                // IntentBuilder makes an intent for ChatActivity addressed to IM_number from the
                // 1107 reply, titled with the service name and showing nicknames, and the extra
                // type "2" is added afterwards.
                Intent intent = new IntentBuilder(this)
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber(IM_number).setTitleName("声光电客服")
                        .setShowUserNick(true)
                        .build();
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.acoustic_home_rigth2:
                Intent intent1 = new Intent(AcousticActivity.this, MessageActivity.class);
                // position is passed to MessageActivity as the string "0", not as an int.
                intent1.putExtra("position", "0");
                startActivity(intent1);
                break;
        }
    }
}
