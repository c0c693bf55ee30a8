/*
 * Shows five on/off switches for message types and keeps them in step with the server. onCreate
 * loads the current switch states with request 1124, and the shared callback turns each returned
 * value into a checked or unchecked toggle. A tap on any toggle rewrites that toggle's string
 * field and posts all five values with request 1125. A successful 1125 reply starts a fresh 1124
 * load, so the toggles are redrawn from what the server now holds. The five string fields are the
 * state both requests share.
 */
package cn.brimetec.app.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息设置
 */

public class NewsSetingActivity extends BaseActivity {


    @Bind(R.id.news_seting_togg1)
    ToggleButton newsSetingTogg1;
    @Bind(R.id.news_seting_togg2)
    ToggleButton newsSetingTogg2;
    @Bind(R.id.news_seting_togg3)
    ToggleButton newsSetingTogg3;
    @Bind(R.id.news_seting_togg4)
    ToggleButton newsSetingTogg4;
    @Bind(R.id.news_seting_togg5)
    ToggleButton newsSetingTogg5;
    /**
     * Each field holds the server value for one toggle, in the order togg1 to togg5. The 1124
     * reply or a tap fills them, and ischeck sends all five together.
     */
    String setmsgLogs = "";
    String setlogistics = "";
    String setnotices = "";
    String setdiscounts = "";
    String setnews = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_seting);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("消息设置");
        // Runs after ButterKnife.bind, so the toggles already exist when the reply arrives and
        // sets their checked state.
        initCall();
    }

    /**
     * Asks the server for the user's current switch states; 1124 is the flag the callback switches
     * on to route this reply.
     */
    public void initCall() {
        Map<String, String> map = new HashMap<>();
        map.put("i", constManage.APPID);
        map.put("r", constManage.MYCENTER_SWITCH);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1124, ConstManage.TOTAL, map, callback);
    }


    /**
     * Handles both requests. Every branch first dismisses the loading dialog, and flag tells a
     * 1124 load from a 1125 save.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1124:
                    try {
                        // The reply is a list whose element at index 1 is the JSON text. The
                        // states sit in its "data" object, and optString yields an empty string
                        // for a missing key.
                        JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                        setmsgLogs = jsondata.optString("msgLogs");
                        setlogistics = jsondata.optString("logistics");
                        setnotices = jsondata.optString("notices");
                        setdiscounts = jsondata.optString("discounts");
                        setnews = jsondata.optString("news");
                        // "-1" means the switch is off
                        if (setmsgLogs.equals("-1")) {
                            newsSetingTogg1.setChecked(false);
                        } else {
                            newsSetingTogg1.setChecked(true);
                        }
                        if (setlogistics.equals("-1")) {
                            newsSetingTogg2.setChecked(false);
                        } else {
                            newsSetingTogg2.setChecked(true);
                        }
                        if (setnotices.equals("-1")) {
                            newsSetingTogg3.setChecked(false);
                        } else {
                            newsSetingTogg3.setChecked(true);
                        }
                        if (setdiscounts.equals("-1")) {
                            newsSetingTogg4.setChecked(false);
                        } else {
                            newsSetingTogg4.setChecked(true);
                        }
                        if (setnews.equals("-1")) {
                            newsSetingTogg5.setChecked(false);
                        } else {
                            newsSetingTogg5.setChecked(true);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                // The body of the save reply is parsed but not kept. A successful save only
                // reloads through initCall, so each toggle shows the state the server stored; a
                // JSONException here skips that reload.
                case 1125:
                    try {
                        new JSONObject(((ArrayList) data).get(1).toString()).optString("data");
                        initCall();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }

        // On a failed request the server's error text is shown, and the toggles keep whatever
        // state the user left them in.
        @Override
        public void onFailure(short flag, String errorStr) {
            dismissLoadingDialog();
            newUtils.show(errorStr);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();

        }
    };

    @Override
    protected void initData() {

    }

    /**
     * A tap has already flipped the ToggleButton, so isChecked gives the new state. Checked writes
     * "1" and unchecked writes "-1" into that toggle's field; for example, unchecking togg3 sets
     * setnotices to "-1".
     */
    @OnClick({R.id.news_seting_togg1, R.id.news_seting_togg2, R.id.news_seting_togg3, R.id.news_seting_togg4, R.id.news_seting_togg5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_seting_togg1:
                if (newsSetingTogg1.isChecked()) {
                    setmsgLogs = "1";

                } else {
                    setmsgLogs = "-1";
                }

                break;
            case R.id.news_seting_togg2:
                if (newsSetingTogg2.isChecked()) {
                    setlogistics = "1";

                } else {
                    setlogistics = "-1";
                }
                break;
            case R.id.news_seting_togg3:
                if (newsSetingTogg3.isChecked()) {
                    setnotices = "1";

                } else {
                    setnotices = "-1";
                }
                break;
            case R.id.news_seting_togg4:
                if (newsSetingTogg4.isChecked()) {
                    setdiscounts = "1";

                } else {
                    setdiscounts = "-1";
                }
                break;
            case R.id.news_seting_togg5:
                if (newsSetingTogg5.isChecked()) {
                    setnews = "1";

                } else {
                    setnews = "-1";
                }
                break;
        }
        // Every tap saves at once; there is no separate save action.
        ischeck();
    }

    /**
     * Posts all five fields, not only the one that changed, so the server gets the whole set in
     * one 1125 request. The callback closes the loading dialog shown here.
     */
    public void ischeck() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("i", constManage.APPID);
        map.put("r", constManage.MYCENTER_SWITCHSTATUS);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("msgLogs", setmsgLogs);
        map.put("logistics", setlogistics);
        map.put("notices", setnotices);
        map.put("discounts", setdiscounts);
        map.put("news", setnews);
        RequestManager.post(true, (short) 1125, ConstManage.TOTAL, map, callback);
    }
}
