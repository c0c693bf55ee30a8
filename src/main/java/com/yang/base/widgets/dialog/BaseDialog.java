/*
 * Wraps an Android Dialog that shows a given layout at a fraction of the screen width. It offers
 * chainable setters for cancel behaviour, bottom placement and animation, plus a typed lookup of
 * views in the layout. The constructor does all the setup; callers then chain setters, call
 * showDialog, and close the dialog with dismiss. There are two separate cancel hooks: the platform
 * listener passed to the constructor, and the nested OnCancelListener, which only this class's
 * dismiss calls.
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

public class BaseDialog {
    private Context mContext;
    private Dialog mDialog;
    /**
     * This is the window's own attributes object, which setShowOnBottom later edits in place and
     * pushes back to the window.
     */
    private WindowManager.LayoutParams mParams;
    public OnCancelListener onCancelListener;


    public BaseDialog(Context mContext, @LayoutRes int layoutResID, float widthScale) {
        this(mContext, layoutResID, widthScale, null);
    }

    public BaseDialog(Context mContext, @LayoutRes int layoutResID, float widthScale, DialogInterface.OnCancelListener listener) {
        this.mContext = mContext;
        mDialog = new Dialog(mContext, R.style.style_dialog_fuzzy);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // 设置弹出框布局
        mDialog.setContentView(layoutResID);
        mParams = mDialog.getWindow().getAttributes();
        // 按屏幕宽度比例设置弹出框宽度
        mParams.width = (int) (BaseApplication.screenWidth * widthScale);
        // Applies the width computed just above; for example, screenWidth 1080 with widthScale 0.8
        // gives (int) 864.0 = 864, and the cast drops any fraction.
        mDialog.getWindow().setAttributes(mParams);
        mDialog.getWindow().setWindowAnimations(R.style.DialogCentreAnim);//弹出框父框动画
        // The listener may be null; Dialog calls it when the user cancels with the back key or an
        // outside touch, not when this class's dismiss is called.
        mDialog.setOnCancelListener(listener);
    }


    /**
     * This listener is separate from the constructor's platform listener and runs only from
     * dismiss below; because the field is public, it can also be assigned directly.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * 设置点击返回键是否可以关闭对话框
     *
     * @param flag
     * @return
     */
    public BaseDialog setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置点击空白范围时对话框是否关闭。
     *
     * @param flag
     * @return
     */
    public BaseDialog setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 设置对话框显示在底部
     *
     * @return
     */
    public BaseDialog setShowOnBottom() {
        mParams.x = 0;
        mParams.y = 0;
        mParams.gravity = Gravity.BOTTOM;//显示的位置（底部居中）
        // Gravity BOTTOM with x and y at 0 places the dialog at the bottom centre;
        // onWindowAttributesChanged passes the edited params to the window.
        mDialog.onWindowAttributesChanged(mParams);
        return this;
    }

    /**
     * 设置弹出框动画
     *
     * @param resId
     * @return
     */
    public BaseDialog setWindowAnimations(@StyleRes int resId) {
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
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the caller assigns the result; an unknown id gives null.
        return (T) mDialog.findViewById(viewId);
    }

    /**
     * 弹出框消失方法
     */
    public void dismiss() {
        // The callback runs before the dialog closes, on every dismiss call, even if the dialog
        // was never shown.
        if (onCancelListener != null) {
            onCancelListener.cancel();
        }
        mDialog.dismiss();// 关闭
    }

    public void showDialog() {
        mDialog.show();
    }


    public void setTitle(int titlResId) {
        mDialog.setTitle(titlResId);
    }


    /**
     * The callback that dismiss fires just before it closes the dialog.
     */
    public interface OnCancelListener {

        void cancel();
    }

}
