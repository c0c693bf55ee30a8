/*
 * Builds a Dialog themed with style_dialog_no_fuzzy from a layout, sized to a fraction of the
 * screen width. It offers chainable setters for cancel behaviour, an upward offset and the window
 * animation. The constructor does all the setup; callers chain setters, call showDialog, and close
 * the dialog with dismiss. There is no custom dismiss callback or title setter, and getView
 * returns a plain View, so callers cast it themselves.
 */
package com.yang.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;

import com.yang.base.R;
import com.yang.base.base.BaseApplication;

public class GiftShowDialog {
    private Context mContext;
    private Dialog mDialog;
    /**
     * The window's own attributes, which setShowOnLeft edits and pushes back to the window.
     */
    private WindowManager.LayoutParams mParams;


    public GiftShowDialog(Context mContext, @LayoutRes int layoutResID, float widthScale) {
        this(mContext, layoutResID, widthScale, null);
    }

    public GiftShowDialog(Context mContext, @LayoutRes int layoutResID, float widthScale, DialogInterface.OnCancelListener listener) {
        this.mContext = mContext;
        mDialog = new Dialog(mContext, R.style.style_dialog_no_fuzzy);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // 设置弹出框布局
        mDialog.setContentView(layoutResID);
        mParams = mDialog.getWindow().getAttributes();
        // 按屏幕宽度比例设置弹出框宽度
        mParams.width = (int) (BaseApplication.screenWidth * widthScale);
        // Applies the computed width; for example, screenWidth 720 with widthScale 0.5 gives 360
        // pixels, and the int cast truncates any fraction.
        mDialog.getWindow().setAttributes(mParams);
        mDialog.getWindow().setWindowAnimations(R.style.DialogCentreAnim);//弹出框父框动画
        // The listener may be null; it fires only when the user cancels, not on this class's
        // dismiss.
        mDialog.setOnCancelListener(listener);
    }


    /**
     * 设置点击返回键是否可以关闭对话框
     *
     * @param flag
     * @return
     */
    public GiftShowDialog setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置点击空白范围时对话框是否关闭。
     *
     * @param flag
     * @return
     */
    public GiftShowDialog setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 设置对话框向上偏移显示
     *
     * @return
     */
    public GiftShowDialog setShowOnLeft() {
        mParams.x = 0;
        mParams.y = -150;
        // Only the vertical offset is set: y = -150 moves the window 150 pixels up from its
        // gravity position, which this method leaves unchanged; x stays 0.
        mDialog.onWindowAttributesChanged(mParams);
        return this;
    }

    /**
     * 设置弹出框动画
     *
     * @param resId
     * @return
     */
    public GiftShowDialog setWindowAnimations(@StyleRes int resId) {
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
        // Returns null when the layout has no view with this id.
        return mDialog.findViewById(viewId);
    }

    /**
     * 弹出框消失方法
     */
    public void dismiss() {
        // A plain dismiss that does not trigger the cancel listener given to the constructor.
        mDialog.dismiss();// 关闭
    }

    public void showDialog() {
        mDialog.show();
    }
}
