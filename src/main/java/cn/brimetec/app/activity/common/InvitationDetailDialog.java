/*
 * Builds a bottom sheet that asks the server for a share code for one goods and lets the user copy
 * it to the clipboard. getInstance packs goodsId and module into the fragment arguments, and
 * onCreate reads them back. onCreateDialog builds the window, wires the copy and cancel buttons
 * and posts the request with flag 1115. The shared callback stores the returned pwd and shows it
 * in the text view. The copy button depends on that callback having set pwd, so until the reply
 * arrives a tap does nothing.
 */
package cn.brimetec.app.activity.common;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享 弹出框：向服务器生成这件商品的分享口令（share.pwdCreate），显示出来，“复制口令”放进剪贴板。
 * 好友复制这段文字后打开 App，首页读剪贴板里两个￥之间的口令（share.pwdQuery）跳到商品。
 */
public class InvitationDetailDialog extends DialogFragment {

    /**
     * Supplies the request keys and the action name; created in onCreate, which runs before
     * onCreateDialog reads it.
     */
    private ConstManage constManage = null;
    /**
     * Stays empty until onCreate reads the arguments; sent as a request parameter together with
     * module.
     */
    private String goodsId = "";
    private String module = "";
    /**
     * Share text from the server; empty until a 1115 reply with data arrives, and the copy button
     * tests it.
     */
    private String pwd = "";

    /**
     * Bound in onCreateDialog; the callback writes the share text into it.
     */
    private TextView invitationDialogText;

    /**
     * @param goodsId 商品ID
     * @param module  商品所属模块
     * @param tag     调用页面的标记（商城页 ""，宴学院页 "CollegeTag"）；口令按商品和模块生成，与它无关
     */
    public static InvitationDetailDialog getInstance(String goodsId, String module, String tag) {
        InvitationDetailDialog dialogFragment = new InvitationDetailDialog();
        // Arguments survive the fragment being recreated, so onCreate can read both values back
        // after a configuration change.
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("module", module);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constManage = new ConstManage();
        if (getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
            module = getArguments().getString("module");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_invitation_detail);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet to the bottom edge at full screen width, and darkens what lies behind
        // it by half.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        invitationDialogText = (TextView) dialog.findViewById(R.id.invitation_dialog_text);
        dialog.findViewById(R.id.invitation_dialog_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to copy until the server has answered with the share text.
                if (TextUtils.isEmpty(pwd)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(ClipData.newPlainText("pwd", pwd));
                Toast.makeText(getActivity(), "口令已复制，快去粘贴给好友吧", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        dialog.findViewById(R.id.invitation_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The request carries the app id, the create-code action, the current user, the goods and
        // the module. Because it is posted from onCreateDialog, each time the dialog is built
        // (including after recreation) a new request goes out.
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SHARE_PWDCREATE);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", goodsId);
        map.put("module", module);
        RequestManager.post(true, (short) 1115, ConstManage.TOTAL, map, callback);
        return dialog;
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                case 1115:
                    if (data != null) {
                        try {
                            // The reply is taken as a list whose element at index 1 is the
                            // response JSON text; its "data" object holds "pwd".
                            JSONObject json = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            // optString gives "" when "pwd" is absent, so pwd stays empty and
                            // copying stays off.
                            pwd = json.optString("pwd");
                            // The reply may land after the dialog was closed.
                            if (invitationDialogText != null) {
                                invitationDialogText.setText(pwd);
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
            // getActivity is null once the fragment is detached, so the toast is shown only while
            // it is attached.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }

        // With no data, pwd stays empty and the dialog keeps showing no code.
        @Override
        public void onNoData(short flag) {

        }
    };
}
