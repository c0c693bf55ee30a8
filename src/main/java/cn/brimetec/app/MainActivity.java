/*
 * Runs the app's five-tab home screen and handles the work done at startup. onCreate binds the
 * views, passes a view-action URI to YBHSchemeUtils, applies cached update data from preferences,
 * and looks in the clipboard for a code between two ￥ marks, which it posts to the server. It then
 * builds the pager, selects the starting tab and signs the user in to the chat client. Server
 * replies come back through the shared callback field, which switches on the request flag. Every
 * tab change goes through onViewClicked, which restyles the bar and moves the pager. Exiting takes
 * two Back presses within two seconds.
 */
package cn.brimetec.app;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.adapter.FragmentAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.api.UpdateManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.TabFragment_Index;
import cn.brimetec.app.fragment.TabFragment_News;
import cn.brimetec.app.fragment.TabFragmnet_My;
import cn.brimetec.app.fragment.TabFragmnet_Shopping;
import cn.brimetec.app.fragment.TabFragmnet_Type;
import cn.brimetec.app.kefueaseui.DemoHelper;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.CustomViewPager;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.helpdesk.callback.Callback;
import com.yang.base.base.AppManager;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    FragmentAdapter adapter;
    MainActivity mainActivity;
    /**
     * The launching intent, assigned in onCreate and read again in initBottomNavBar for the
     * "position" extra, so it must be set before that call.
     */
    Intent i_getvalue;
    /**
     * Set to true by the first Back press and reset to false by mHandler 2000 ms later; while it
     * is true, a second press exits.
     */
    boolean isExit;
    /**
     * The pager whose page is changed only from onViewClicked; initBottomNavBar calls
     * setScanScroll(false) on it after the starting tab is chosen.
     */
    @Bind(R.id.main_Pager)
    CustomViewPager mainPager;
    @Bind(R.id.main_index_image)
    ImageView mainIndexImage;
    @Bind(R.id.main_index_text)
    TextView mainIndexText;
    @Bind(R.id.main_index_linear)
    LinearLayout mainIndexLinear;
    @Bind(R.id.main_type_image)
    ImageView mainTypeImage;
    @Bind(R.id.main_type_text)
    TextView mainTypeText;
    @Bind(R.id.main_type_linear)
    LinearLayout mainTypeLinear;
    @Bind(R.id.main_news_image)
    ImageView mainNewsImage;
    @Bind(R.id.main_news_text)
    TextView mainNewsText;
    @Bind(R.id.main_news_linear)
    LinearLayout mainNewsLinear;
    @Bind(R.id.main_shop_image)
    ImageView mainShopImage;
    @Bind(R.id.main_shop_text)
    TextView mainShopText;
    @Bind(R.id.main_shop_linear)
    LinearLayout mainShopLinear;
    @Bind(R.id.main_my_image)
    ImageView mainMyImage;
    @Bind(R.id.main_my_text)
    TextView mainMyText;
    @Bind(R.id.main_my_linear)
    LinearLayout mainMyLinear;
    private BaseDialog updateDialog;


    /**
     * Fragment order gives the pager positions: 0 is index, 1 type, 2 news, 3 shopping and 4 my.
     * This matches the setCurrentItem values in onViewClicked and the container array in
     * initBottomNavBar.
     */
    private List<Fragment> listfrag = new ArrayList<>();
    /**
     * Starting tab index, 0 by default. It is overwritten from the intent and used as an array
     * index, so values outside 0–4 throw.
     */
    int pos = 0;
    /**
     * Any message it receives clears isExit. The only message sent to it is the delayed one from
     * exit.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    TabFragment_News newsFrag;


    /**
     * Reads the "value" string from the "dialogvalue" preferences and parses it. Without a stored
     * value the default "1" gives 1; a non-numeric stored string makes parseInt throw
     * NumberFormatException. For example, after SaveValue(ctx, "3") this returns 3.
     */
    public static int getvalue(Context context) {
        SharedPreferences settings = context.getSharedPreferences("dialogvalue", 0);
        int value = Integer.parseInt(settings.getString("value", "1"));
        return value;

    }

    /**
     * Stores the value as a string under the same file and key that getvalue reads; commit writes
     * synchronously and its boolean result is ignored.
     */
    public static void SaveValue(Context context, String value) {
        SharedPreferences settings = context.getSharedPreferences("dialogvalue", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("value", value);
        editor.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every binding in the view binder
        // is required.
        setContentView(R.layout.activity_main);
        mainActivity = this;
        ButterKnife.bind(this);
        disableSwipeBack();
        i_getvalue = this.getIntent();
        String action = i_getvalue.getAction();
        // A launch by a view intent with a data URI is passed to YBHSchemeUtils for routing; other
        // actions skip this step.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                Log.e("=====scheme=====", uri.toString());
                YBHSchemeUtils.analyzeAction(this, uri.toString());
            }
        }
        // initBottomNavBar needs i_getvalue, which is assigned above, and it selects the first tab
        // through onViewClicked, which needs the views bound by ButterKnife.
        cheakUpdate();
        clipboard();
        initBottomNavBar();
        initHx();
    }

    /**
     * 检查更新
     */
    private void cheakUpdate() {
        try {
            // When nothing is cached under "update", the default "" is not valid JSON, so the
            // constructor throws JSONException. The catch below then skips the whole method, and
            // no token, base address or update prompt is applied.
            JSONObject jsondata = new JSONObject((String) PreferencesUtil.get(MainActivity.this, "update", ""));
            String updateContent = jsondata.optString("state");
            String downloadurl = jsondata.optString("android_download");
            String forced_updating = jsondata.optString("forced_updating");
            String needUpdate = jsondata.optString("needUpdate");
            String version = jsondata.optString("version");
            String baseurl = jsondata.optString("baseurl");
            // The stored token is replaced only when the cached data carries a non-empty one.
            if (!jsondata.optString("token").equals("")) {
                PreferencesUtil.put(this, "token", jsondata.optString("token"));
            }
            // optString returns "" for a missing key, so without a baseurl the server address
            // becomes just "/".
            ConstManage.webServerIp = baseurl + "/";
            // Only the exact string "1" triggers the update notification; "0", "true" or an absent
            // key do not.
            if (needUpdate.equals("1")) {
                new UpdateManager(mContext).showCustomizeNotification(version, updateContent, downloadurl, forced_updating);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initBottomNavBar() {

        listfrag.add(new TabFragment_Index());
        listfrag.add(new TabFragmnet_Type());
        listfrag.add(new TabFragment_News());


        listfrag.add(new TabFragmnet_Shopping());
        listfrag.add(new TabFragmnet_My());
        adapter = new FragmentAdapter(getSupportFragmentManager(), listfrag);
        mainPager.setAdapter(adapter);
        // For example, a launch with position=3 opens on the shopping tab; without the extra, pos
        // stays 0.
        pos = i_getvalue.getIntExtra("position", pos);
        // Going through onViewClicked with the matching container both highlights the tab and sets
        // the pager item, so the bar and the page cannot disagree.
        onViewClicked(new View[]{mainIndexLinear, mainTypeLinear, mainNewsLinear, mainShopLinear, mainMyLinear}[pos]);
        mainPager.setScanScroll(false);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, super is not called, so the default Back handling does not finish the activity
        // and exit() decides instead. Other keys go through the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Example: a press at t=0 shows the toast and sends the reset message for t=2000 ms. A
        // second press before then exits the app; a press after then shows the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getInstance().AppExit(this, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Extracts the code that lies between the first two ￥ marks of the clipboard text and, when
     * the code is not empty, posts a query with flag 1116. The reply arrives in callback case
     * 1116. The full clipboard text, not only the extracted code, is sent as "pwd".
     */
    public void clipboard() {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        // Only a primary clip described as plain text is examined, and only its first item is
        // read.
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // 获取系统剪贴板里的内容
            String fgfh = "￥";
            ClipData cdText = clipboard.getPrimaryClip();
            ClipData.Item item = cdText.getItemAt(0);
            // getText can be null for items that carry only a URI or an intent, so such clips are
            // skipped.
            if (item.getText() != null) {
                String str = item.getText().toString();
                // 口令位于两个￥之间
                int one = str.indexOf(fgfh);
                if (one >= 0) {
                    // Example: "abc￥XYZ￥def" gives one=3, new1="XYZ￥def", tow=3 and new2="XYZ".
                    String new1 = str.substring(one + 1);
                    int tow = new1.indexOf(fgfh);
                    if (tow >= 0) {
                        String new2 = new1.substring(0, tow);
                        // Two adjacent marks, as in "￥￥", produce an empty code, and no request is
                        // sent.
                        if (!TextUtils.isEmpty(new2)){
                            Map<String, String> map = new HashMap<>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.SHARE_PWDQUERY);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("pwd",str);
                            // Flag 1116 is how callback.onSuccess recognises this reply.
                            RequestManager.post(true, (short) 1116, ConstManage.TOTAL, map, callback);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and shows the update dialog. isForced "0" shows both cancel controls and allows
     * dismissing; "1" hides them and blocks cancelling by Back or by touching outside. Any other
     * value keeps the defaults, so the dialog stays cancelable with both controls visible.
     */
    private void showUpdateDialog(String isForced, final String url, String updateContent, String version) {
        boolean b = true;
        updateDialog = new BaseDialog(mContext, R.layout.dialog_update_layout, 1.0f);
        TextView tv_state = (TextView) updateDialog.getView(R.id.tv_state);
        TextView tv_version = (TextView) updateDialog.getView(R.id.download_title);
        Button dialog_download = (Button) updateDialog.getView(R.id.dialog_download);
        Button dialog_cancel = (Button) updateDialog.getView(R.id.dialog_cancel);
        ImageView dialog_download_cancel = (ImageView) updateDialog.getView(R.id.dialog_download_cancel);
        if (isForced.equals("0")) {
            b = true;
            dialog_cancel.setVisibility(View.VISIBLE);
            dialog_download_cancel.setVisibility(View.VISIBLE);
        } else if (isForced.equals("1")) {
            b = false;
            dialog_cancel.setVisibility(View.GONE);
            dialog_download_cancel.setVisibility(View.GONE);

        }
        updateDialog.setCancelable(b)
                .setCanceledOnTouchOutside(b)
                .setWindowAnimations(R.style.DialogBottomAnim);

        tv_state.setText(updateContent);
        tv_version.setText("最新版本:" + version);
        // The dialog is dismissed first, then the download URL is opened in another app.
        dialog_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                openBrowserUpdate(url);
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        dialog_download_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.showDialog();

    }

    /**
     * 跳转到浏览器下载更新
     *
     * @param apkUrl
     */
    private void openBrowserUpdate(String apkUrl) {
        // Hands the URL to any app that handles a view intent. startActivity throws
        // ActivityNotFoundException when no such app exists.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri apk_url = Uri.parse(apkUrl);
        intent.setData(apk_url);
        startActivity(intent);

    }


    /**
     * One callback serves every request posted from this activity; flag tells which request
     * produced the reply: 1135 for update data, 1116 for the clipboard code.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                //更新版本检查
                case 1135:
                    try {
                        Object data1 = (ArrayList) data;
                        // The reply is expected as a list whose element at index 1 is the JSON
                        // response text; the fields are read from its "data" object.
                        JSONObject jsondata = new JSONObject(((ArrayList) data1).get(1).toString()).optJSONObject("data");
                        String updateContent = jsondata.optString("state");
                        String downloadurl = jsondata.optString("android_download");
                        String forced_updating = jsondata.optString("forced_updating");
                        String needUpdate = jsondata.optString("needUpdate");
                        String version = jsondata.optString("version");
                        String baseurl = jsondata.optString("baseurl");
                        if (!jsondata.optString("token").equals("")) {
                            PreferencesUtil.put(MainActivity.this, "token", jsondata.optString("token"));
                        }
                        // The same handling as in cheakUpdate, here applied to fresh server data
                        // rather than to the cached copy.
                        ConstManage.webServerIp = baseurl + "/";
                        if (needUpdate.equals("1")) {
                            new UpdateManager(mContext).showCustomizeNotification(version, updateContent, downloadurl, forced_updating);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //口令查询传回界面
                case 1116:
                    if (data!=null){
                        try {
                            Log.e("----------",data.toString());
                            Object data1 = (ArrayList) data;
                            // The reply has the same shape as for 1135: list index 1 holds the
                            // JSON text, and the fields are read from its "data" object.
                            JSONObject jsondata = new JSONObject (((ArrayList) data1).get(1).toString()).optJSONObject("data");
                            String scheme = jsondata.optString("scheme");
                            String shareUserId = jsondata.optString("userId");
                            scheme = scheme + "&shareUserId=" + shareUserId;
                            YBHSchemeUtils.analyzeAction(mContext,scheme);
                            // The clipboard is cleared after routing, so the next call to
                            // clipboard() does not send the same code again.
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                            // 清空系统剪贴板
                            cm.setText("");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;

            }
        }

        @Override
        public void onNoData(short flag) {

        }

        @Override
        public void onFailure(short flag, String message) {
            // Any failure, whatever its flag, shows the server message as a short toast.
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is pushed to the helper and the listener is added here, and onStop undoes
        // both, so the listener is registered only between resume and stop.
        DemoHelper.getInstance().pushActivity(this);
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        DemoHelper.getInstance().popActivity(this);
    }

    /**
     * All four callbacks are empty, so registering this listener does not react to any message.
     */
    ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<com.hyphenate.chat.Message> msgs) {

        }

        @Override
        public void onCmdMessage(List<com.hyphenate.chat.Message> msgs) {

        }

        @Override
        public void onMessageStatusUpdate() {

        }

        @Override
        public void onMessageSent() {

        }
    };


    /**
     * Each case marks the tapped tab with its selected icon and the theme colour, sets the other
     * four to the normal icon and grey, and then moves the pager to that tab's index. An id
     * outside these five changes nothing.
     */
    @OnClick({R.id.main_index_linear, R.id.main_type_linear, R.id.main_news_linear, R.id.main_shop_linear, R.id.main_my_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_index_linear:
                mainIndexImage.setImageResource(R.mipmap.index_home_selected);

                mainIndexText.setTextColor(getResources().getColor(R.color.them_color));

                mainTypeImage.setImageResource(R.mipmap.index_live_normol);

                mainTypeText.setTextColor(getResources().getColor(R.color.glay));

                mainNewsImage.setImageResource(R.mipmap.index_read_normol);

                mainNewsText.setTextColor(getResources().getColor(R.color.glay));

                mainShopImage.setImageResource(R.mipmap.index_mall_normol);

                mainShopText.setTextColor(getResources().getColor(R.color.glay));

                mainMyImage.setImageResource(R.mipmap.index_tiku_normol);

                mainMyText.setTextColor(getResources().getColor(R.color.glay));

                // Position 0 is the first fragment added in initBottomNavBar; the other cases use
                // 1 to 4 in the same order.
                mainPager.setCurrentItem(0);
                break;
            case R.id.main_type_linear:

                mainIndexImage.setImageResource(R.mipmap.index_home_normol);

                mainIndexText.setTextColor(getResources().getColor(R.color.glay));

                mainTypeImage.setImageResource(R.mipmap.index_live_selected);

                mainTypeText.setTextColor(getResources().getColor(R.color.them_color));

                mainNewsImage.setImageResource(R.mipmap.index_read_normol);

                mainNewsText.setTextColor(getResources().getColor(R.color.glay));

                mainShopImage.setImageResource(R.mipmap.index_mall_normol);

                mainShopText.setTextColor(getResources().getColor(R.color.glay));

                mainMyImage.setImageResource(R.mipmap.index_tiku_normol);

                mainMyText.setTextColor(getResources().getColor(R.color.glay));

                mainPager.setCurrentItem(1);
                break;
            case R.id.main_news_linear:

                mainIndexImage.setImageResource(R.mipmap.index_home_normol);

                mainIndexText.setTextColor(getResources().getColor(R.color.glay));

                mainTypeImage.setImageResource(R.mipmap.index_live_normol);

                mainTypeText.setTextColor(getResources().getColor(R.color.glay));

                mainNewsImage.setImageResource(R.mipmap.index_read_selected);

                mainNewsText.setTextColor(getResources().getColor(R.color.them_color));

                mainShopImage.setImageResource(R.mipmap.index_mall_normol);

                mainShopText.setTextColor(getResources().getColor(R.color.glay));

                mainMyImage.setImageResource(R.mipmap.index_tiku_normol);

                mainMyText.setTextColor(getResources().getColor(R.color.glay));

                mainPager.setCurrentItem(2);

                break;
            case R.id.main_shop_linear:

                mainIndexImage.setImageResource(R.mipmap.index_home_normol);

                mainIndexText.setTextColor(getResources().getColor(R.color.glay));

                mainTypeImage.setImageResource(R.mipmap.index_live_normol);

                mainTypeText.setTextColor(getResources().getColor(R.color.glay));

                mainNewsImage.setImageResource(R.mipmap.index_read_normol);

                mainNewsText.setTextColor(getResources().getColor(R.color.glay));

                mainShopImage.setImageResource(R.mipmap.index_mall_selected);

                mainShopText.setTextColor(getResources().getColor(R.color.them_color));

                mainMyImage.setImageResource(R.mipmap.index_tiku_normol);

                mainMyText.setTextColor(getResources().getColor(R.color.glay));

                mainPager.setCurrentItem(3);
                break;
            case R.id.main_my_linear:

                mainIndexImage.setImageResource(R.mipmap.index_home_normol);

                mainIndexText.setTextColor(getResources().getColor(R.color.glay));

                mainTypeImage.setImageResource(R.mipmap.index_live_normol);

                mainTypeText.setTextColor(getResources().getColor(R.color.glay));

                mainNewsImage.setImageResource(R.mipmap.index_read_normol);

                mainNewsText.setTextColor(getResources().getColor(R.color.glay));

                mainShopImage.setImageResource(R.mipmap.index_mall_normol);

                mainShopText.setTextColor(getResources().getColor(R.color.glay));

                mainMyImage.setImageResource(R.mipmap.index_tiku_selected);

                mainMyText.setTextColor(getResources().getColor(R.color.them_color));

                mainPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Registers the current user id as a chat account and then logs in with the same id. Login
     * follows a successful registration or error 203; any other error stops here without a login.
     * Both paths switch to the UI thread before calling login.
     */
    public void initHx() {
        final String account  =AppContext.getInstance().getUserId_2();
        ChatClient.getInstance().register(account, "<chat-password>", new Callback() {
            @Override
            public void onSuccess() {
                MainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        login(account, "<chat-password>");
                    }
                });
            }

            @Override
            public void onError(int errorCode, String error) {
                MainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 203: 用户已存在，直接登录
                        if (errorCode == 203) {
                            login(account, "<chat-password>");
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }

    /**
     * All three callbacks are empty, so the result of the login is not used here.
     */
    private void login(String uname, String upwd) {
        ChatClient.getInstance().login(uname, upwd, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

}
