/*
 * Takes a product page to the chat screen. onCreate copies imNumber, chatImage, title and price
 * from its intent, then initData logs the current user into the chat SDK while a loading dialog
 * shows. On success it builds the ChatActivity intent, adds the product card extras and finishes
 * itself. On failure it shows the error and finishes. Both callbacks move to the UI thread before
 * touching the dialog or starting activities.
 */
package cn.brimetec.app.kefueaseui.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

/**
 * 商品页“客服”：先用当前用户登录客服账号（与 MainActivity.initHx 同一账号），
 * 登录成功后打开与商品客服号（imNumber）的会话，并带上商品卡片（chatImage、title、price，type "1"）。
 * 本页面没有界面，打开会话或登录失败后即关闭。
 */
public class HxLoginActivity extends BaseActivity {

    /**
     * Overwritten in onCreate from the intent; a missing extra replaces the empty default with
     * null.
     */
    private String imNumber = "";
    private String chatImage = "";
    private String title = "";
    private String price = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imNumber = intent.getStringExtra("imNumber");
        chatImage = intent.getStringExtra("chatImage");
        title = intent.getStringExtra("title");
        price = intent.getStringExtra("price");
        initData();
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // Logs in with the account returned by getUserId_2 of the app's current user.
        String account = AppContext.getInstance().getUserId_2();
        ChatClient.getInstance().login(account, "<chat-password>", new Callback() {
            @Override
            public void onSuccess() {
                HxLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // The dialog is dismissed before toChatActivity, which finishes this
                        // activity.
                        toChatActivity();
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                HxLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        newUtils.show("客服登录失败：" + error);
                        // This activity sets no content view, so it closes after showing the
                        // error.
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * IntentBuilder supplies the target class, service number, title and nick flag; the card
     * extras are added afterwards under the plain keys ChatActivity reads.
     */
    private void toChatActivity() {
        Intent intent = new IntentBuilder(this)
                .setTargetClass(ChatActivity.class)
                .setServiceIMNumber(imNumber)
                .setTitleName("示例商城客服")
                .setShowUserNick(true)
                .build();
        // type "1": the chat opens with the product card below.
        intent.putExtra("type", "1");
        intent.putExtra("chatImage", chatImage);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        startActivity(intent);
        // Finishing here removes this screen, so going back from the chat skips it.
        finish();
    }
}
