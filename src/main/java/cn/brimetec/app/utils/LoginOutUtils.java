/*
 * Logs the user out: it starts the chat client logout, clears stored login fields, calls
 * AppManager's AppExit, then opens LoginActivity.
 */
package cn.brimetec.app.utils;

import android.content.Context;
import android.content.Intent;

import cn.brimetec.app.activity.LoginActivity;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.yang.base.base.AppManager;

public class LoginOutUtils {

    public static void loginOut(Context context){
        // The callback is empty and the steps below do not wait for it, so local data is cleared
        // whatever the logout result.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // 清除token、id、pass、ismember、avatar、realNameAuth、isSetPwd字段的缓存数据
        PreferencesUtil.remove(context,"token");
        PreferencesUtil.remove(context,"id");
        PreferencesUtil.remove(context,"pass");
        PreferencesUtil.remove(context,"ismember");
        PreferencesUtil.remove(context,"avatar");
        // These two keys are removed from YBHPreference's sharedName file rather than through
        // PreferencesUtil.
        YBHPreference.removePref(context,"realNameAuth");
        YBHPreference.removePref(context,"isSetPwd");
        AppManager.getInstance().AppExit(context,true);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
