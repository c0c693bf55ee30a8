/*
 * Shows the signed-in user's account settings and sends each row tap to the matching screen.
 * inData posts a request tagged 1061 with the app id, route and user id. The shared callback
 * parses the reply into the phone, real-name and qualification labels, and keeps imNumber,
 * vsiStatus and isSetPwd in fields. onViewClicked, reached through the binder's listeners, reads
 * those fields to choose a screen, so before the first reply the payment-password and
 * qualification rows do nothing. The request is sent from both onCreate and onResume, so the
 * labels refresh whenever the screen returns.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.LoginOutUtils;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.setting_pass_linear)
    LinearLayout settingPassLinear;
    @Bind(R.id.setting_gywm_linear)
    LinearLayout settingGywmLinear;
    @Bind(R.id.setting_zpzz_linear)
    LinearLayout settingZpzzLinear;
    @Bind(R.id.setting_phone)
    TextView settingPhone;
    @Bind(R.id.setting_smrz)
    TextView settingSmrz;
    @Bind(R.id.setting_tcdl)
    TextView settingTcdl;
    @Bind(R.id.tv_zpzz)
    TextView tvZpzz;
    @Bind(R.id.setting_yhxy_linear)
    LinearLayout settingYhxyLinear;
    @Bind(R.id.setting_ystk_linear)
    LinearLayout settingYstkLinear;
    @Bind(R.id.setting_czxy_linear)
    LinearLayout settingCzxyLinear;
    /**
     * Customer-service IM number from the settings reply. It is passed to the chat screen and
     * stays null until the first reply.
     */
    String imNumber;
    /**
     * Kept across taps for the five document pages. Each of those cases rewrites the url extra,
     * the title extra and the class, so no value from an earlier tap carries over.
     */
    Intent xy_intent = new Intent();
    /**
     * Qualification status from the reply, read both to pick tvZpzz's label and to route the
     * qualification row.
     */
    String vsiStatus;
    /**
     * Payment-password flag from the reply: "0" opens ModPassActivity with pass 2, and "1" opens
     * it with pass 3.
     */
    String isSetPwd;


    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up every id in
        // the content view and fails on a missing one.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        setTitle();
        mTvForTitle.setText("设置");

        inData();
    }

    public void inData() {
        // Shows the dialog before the request. Every callback path, onSuccess, onFailure and
        // onNoData, dismisses it.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MYSETTING);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // 1061 tags this request. The callback's switch handles only that flag, so a reply with
        // any other flag just closes the dialog.
        RequestManager.post(true, (short) 1061, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1061:
                    if (data != null) {
                        try {
                            Log.e("==设置==", data.toString());
                            // The reply is treated as a list whose element at index 1 holds the
                            // JSON text. Its data object supplies every value read below.
                            ArrayList<Object> list = (ArrayList<Object>) data;
                            String s = list.get(1).toString();
                            JSONObject jo = new JSONObject(s);

                            JSONObject jo2 = jo.optJSONObject("data");
                            String mobile = jo2.optString("mobile");
                            String autoname = jo2.optString("autoname");

                            // These three are kept in fields because onViewClicked needs them
                            // later; mobile and autoname are only displayed.
                            imNumber = jo2.optString("imNumber");
                            vsiStatus = jo2.optString("vsiStatus");//0.审核中 -1.未通过 -2.还未添加 1.通过
                            isSetPwd = jo2.optString("isSetPwd");

                            //填充数据
                            settingPhone.setText(mobile);
                            // An autoname other than "0" or "1" matches neither branch and leaves
                            // the label as it was. "1" also disables the view, so the real-name
                            // screen can no longer be opened from here.
                            if (autoname.equals("0")) {
                                settingSmrz.setText("未认证");
                            } else if (autoname.equals("1")) {
                                settingSmrz.setEnabled(false);
                                settingSmrz.setText("已认证");
                            }
                            // Uses the same four codes as the qualification row's click branch, so
                            // the label and the destination stay in step. For example, "-1" shows
                            // 未通过 here and, on tap, opens ExaminResultActivity with type 1.
                            if (vsiStatus.equals("-2")) {
                                tvZpzz.setText("添加增票资质");
                            } else if (vsiStatus.equals("-1")) {
                                tvZpzz.setText("未通过");
                            } else if (vsiStatus.equals("1")) {
                                tvZpzz.setText("通过");
                            } else if (vsiStatus.equals("0")) {
                                tvZpzz.setText("审核中");
                            }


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
            // Shows the failure message to the user. The fields keep their last values.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // With no data, all labels and fields stay as they were.
            dismissLoadingDialog();
        }
    };

    @OnClick({R.id.setting_pass_linear, R.id.setting_pass_pay, R.id.setting_smrz, R.id.setting_zpzz_linear,
            R.id.setting_tcdl, R.id.setting_gywm_linear, R.id.setting_yhxy_linear, R.id.setting_ystk_linear,
            R.id.setting_czxy_linear, R.id.setting_yandou_linear,R.id.setting_yjfk_linear})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.setting_pass_linear://修改密码
                intent.setClass(this, ModPassActivity.class);
                intent.putExtra("pass", "1");
                // With CLEAR_TOP, if a ModPassActivity is already in the task, the activities
                // above it are finished instead of another copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.setting_pass_pay://支付密码
                // Comparing with the literal first means a null isSetPwd, before the first reply,
                // falls through both branches and the tap does nothing.
                if ("0".equals(isSetPwd)) {
                    intent.setClass(this, ModPassActivity.class);
                    intent.putExtra("pass", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if ("1".equals(isSetPwd)) {
                    intent.setClass(this, ModPassActivity.class);
                    intent.putExtra("pass", "3");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.setting_smrz://实名认证
                gotoActivity(RealNameAuthActivity.class);
                break;
            case R.id.setting_zpzz_linear://增票资质
                /**vsiStatus:添加状态 -1：审核不通过，0：审核中，1：可使用，-2：还没添加
                 */
                if ("-2".equals(vsiStatus)) {
                    gotoActivity(QualificationActivity.class);
                } else if ("-1".equals(vsiStatus)) {
                    intent.setClass(this, ExaminResultActivity.class);
                    intent.putExtra("type", "1");//1为未通过界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if ("0".equals(vsiStatus)) {
                    gotoActivity(ExamineActivity.class);
                } else if ("1".equals(vsiStatus)) {
                    // Sets again the label already shown for status 1, then opens the result
                    // screen.
                    tvZpzz.setText("通过");
                    intent.setClass(this, ExaminResultActivity.class);
                    intent.putExtra("type", "2");//2为通过界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.setting_tcdl://退出登录
                // Sign-out is handed entirely to LoginOutUtils. This screen does not clear its own
                // fields.
                LoginOutUtils.loginOut(mContext);
                break;
            case R.id.setting_gywm_linear://关于我们
                // The document rows differ only in the url query and title handed to
                // AboutUsActivity.
                xy_intent.putExtra("url", "?i=2&r=silenceurl.aboutus");
                xy_intent.putExtra("title", "关于我们");
                xy_intent.setClass(this, AboutUsActivity.class);
                startActivity(xy_intent);
                break;
            case R.id.setting_yhxy_linear://用户协议
                xy_intent.putExtra("url", "?i=2&r=silenceurl.registration");
                xy_intent.putExtra("title", "用户协议");
                xy_intent.setClass(this, AboutUsActivity.class);
                startActivity(xy_intent);
                break;
            case R.id.setting_ystk_linear://隐私协议
                xy_intent.putExtra("url", "?i=2&r=silenceurl.privacy");
                xy_intent.putExtra("title", "隐私协议");
                xy_intent.setClass(this, AboutUsActivity.class);
                startActivity(xy_intent);
                break;
            case R.id.setting_czxy_linear://充值协议
                xy_intent.putExtra("url", "?i=2&r=silenceurl.rechargeTCP");
                xy_intent.putExtra("title", "充值协议");
                xy_intent.setClass(this, AboutUsActivity.class);
                startActivity(xy_intent);
                break;
            case R.id.setting_yandou_linear://宴豆使用规则
                xy_intent.putExtra("url", "?i=2&r=silenceurl.ybenaRule");
                xy_intent.putExtra("title", "宴豆使用规则");
                xy_intent.setClass(this, AboutUsActivity.class);
                startActivity(xy_intent);
                break;
            case R.id.setting_yjfk_linear://意见反馈
                // imNumber comes from the last settings reply and is null if none has arrived. The
                // chat opens with a fixed title and with user nicknames shown.
                Intent chatIntent = new IntentBuilder(this).setTargetClass(ChatActivity.class)
                        .setServiceIMNumber(imNumber).setTitleName("示例商城客服").setShowUserNick(true).build();
                chatIntent.putExtra("type", "2");
                startActivity(chatIntent);
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a status changed in the password, real-name or
        // qualification screens is shown again. On first start this call follows the one from
        // onCreate, so the request goes out twice.
        inData();
    }
}
