/*
 * Shows one shared loading dialog on a given Activity and hides it again. The one- and
 * two-argument show methods pass a cancelable value of true to the three-argument version. That
 * version builds and shows a new dialog only when none is showing. dismissLoadingDialog closes the
 * dialog, and the dismiss listener then clears the static field so the next show call builds a
 * fresh one.
 */
package com.yang.base.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yang.base.R;
import com.yang.base.utils.StringUtil;

/**
 * 全局的加载对话框
 */
public class LoadingDialog {

    /**
     * Only one loading dialog exists app-wide; this field keeps the one created, along with
     * the Activity it was built on, until it is dismissed.
     */
    private static Dialog mDialog;

    /**
     * 显示Loading对话框方法
     *
     * @param mActivity 当前的上下文环境
     */
    public static void showLoadingDialog(final Activity mActivity) {
        showLoadingDialog(mActivity, null, true);
    }

    /**
     * 显示Loading对话框方法
     *
     * @param mActivity 当前的上下文环境
     * @param msg       显示的文字
     */
    public static void showLoadingDialog(final Activity mActivity, final String msg) {
        showLoadingDialog(mActivity, msg, true);
    }

    /**
     * 显示Loading对话框方法
     *
     * @param mActivity  当前的上下文环境
     * @param cancelable 是否可以取消对话框
     * @param msg        显示的文字
     */

    public static void showLoadingDialog(final Activity mActivity, final String msg, boolean cancelable) {
        // If a dialog is already showing, the call does nothing, so a second call with a different
        // message or cancelable flag keeps the first dialog's text and settings.
        if (mDialog == null || !mDialog.isShowing()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_loading, null);
            TextView dialog_loading_tv = (TextView) view.findViewById(R.id.dialog_loading_tv);
            // A msg that StringUtil.isEmpty rejects falls back to the R.string.loading resource
            // text.
            if (StringUtil.isEmpty(msg)) {
                dialog_loading_tv.setText(mActivity.getResources().getString(R.string.loading));
            } else {
                dialog_loading_tv.setText(msg);
            }

            mDialog = new Dialog(mActivity, R.style.style_dialog_fuzzy);
            mDialog.setCancelable(cancelable);
            // Touching outside never closes the dialog; when cancelable is true, only the back key
            // can cancel it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The identity check stops a late dismiss of an older dialog from clearing a
                    // newer dialog already stored in the field.
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
            mDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Window mWindow = mDialog.getWindow();
            mWindow.setWindowAnimations(R.style.DialogCentreAnim);
            mDialog.show();
        }
    }

    public static void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden; the dismiss listener set
        // above then resets the field to null.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
