/*
 * Builds a Dialog themed with style_dialog_no_fuzzy from a layout, with its width set as a
 * fraction of the screen width. It offers chainable setters for cancel behaviour, bottom placement
 * and animation, plus a title setter and a showing check. The constructor does all the setup;
 * callers chain setters, call showDialog, and close the dialog with dismiss. getIsShow lets
 * callers check the dialog's state before showing or dismissing it.
 */
package com.yang.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.yang.base.R;
import com.yang.base.base.BaseApplication;

public class XBaseDialog {
    private Context mContext;
    private Dialog mDialog;
    /**
     * The window's attributes object; setShowOnBottom edits it and pushes it back to the window.
     */
    private WindowManager.LayoutParams mParams;


    public XBaseDialog(Context mContext, @LayoutRes int layoutResID, float widthScale) {
        this(mContext, layoutResID, widthScale, null);
    }

    public XBaseDialog(Context mContext, @LayoutRes int layoutResID, float widthScale, DialogInterface.OnCancelListener listener) {
        this.mContext = mContext;
        mDialog = new Dialog(mContext, R.style.style_dialog_no_fuzzy);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // 设置弹出框布局
        mDialog.setContentView(layoutResID);
        mParams = mDialog.getWindow().getAttributes();
        // 按屏幕宽度比例设置弹出框宽度
        mParams.width = (int) (BaseApplication.screenWidth * widthScale);
        // Applies the computed width; for example, screenWidth 1080 with widthScale 0.9 gives
        // (int) 972.0 = 972 pixels.
        mDialog.getWindow().setAttributes(mParams);
        mDialog.getWindow().setWindowAnimations(R.style.DialogCentreAnim);//弹出框父框动画
        // A null listener is allowed; it runs on back-key or outside-touch cancels, not on
        // dismiss.
        mDialog.setOnCancelListener(listener);
    }


    /**
     * 设置点击返回键是否可以关闭对话框
     *
     * @param flag
     * @return
     */
    public XBaseDialog setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置点击空白范围时对话框是否关闭。
     *
     * @param flag
     * @return
     */
    public XBaseDialog setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 设置对话框显示在底部
     *
     * @return
     */
    public XBaseDialog setShowOnBottom() {
        mParams.x = 0;
        mParams.y = 0;
        mParams.gravity = Gravity.BOTTOM;//显示的位置（底部居中）
        // Gravity BOTTOM with a zero offset places the dialog at the bottom centre;
        // onWindowAttributesChanged applies the edited params.
        mDialog.onWindowAttributesChanged(mParams);
        return this;
    }

    /**
     * 设置弹出框动画
     *
     * @param resId
     * @return
     */
    public XBaseDialog setWindowAnimations(@StyleRes int resId) {
        mDialog.getWindow().setWindowAnimations(resId);//弹出框父框动画
        return this;
    }

    /**
     * 获取界面中的组件
     * dialog.getView(R.id.btnClose);
     *
     * @param viewId
     * @return
     */
    public View getView(@IdRes int viewId) {
        // Returns null when no view in the layout has this id.
        return mDialog.findViewById(viewId);
    }

    /**
     * 弹出框消失方法
     */
    public void dismiss() {
        // Closes the dialog without calling the constructor's cancel listener.
        mDialog.dismiss();// 关闭
    }

    public void showDialog() {
        mDialog.show();
    }


    public void setTitle(int titlResId) {
        mDialog.setTitle(titlResId);
    }

    /**
     * Returns false before showDialog is called and after dismiss, and true while the dialog is on
     * screen.
     */
    public boolean getIsShow() {
        return mDialog.isShowing();
    }
}
