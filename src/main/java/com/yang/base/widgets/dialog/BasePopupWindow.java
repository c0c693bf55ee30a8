/*
 * Inflates a layout into a PopupWindow that wraps its content, takes focus and closes on outside
 * touches. It is then shown anchored below a view. Callers construct it, optionally resize it with
 * setWidthAndHeight, and then call showAsDropDown.
 */
package com.yang.base.widgets.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yang.base.R;

public class BasePopupWindow {
    private PopupWindow mPopupWindow;
    private View contentView;
    private Activity mActivity;

    public BasePopupWindow(Activity mActivity, int layoutId) {
        this.mActivity = mActivity;
        contentView = mActivity.getLayoutInflater().inflate(layoutId,
                null);

        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        mPopupWindow.setFocusable(true);
        // 设置背景，允许在外点击消除

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A background drawable is set just above, which older platform versions need before
        // outside touches can close the popup; making it transparent keeps it invisible.
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setAnimationStyle(R.style.DialogCentreAnim);

    }

    /**
     * Replaces the wrap-content size with pixel sizes or LayoutParams constants, and returns this
     * so it can be chained before showAsDropDown.
     */
    public BasePopupWindow setWidthAndHeight(int width, int height) {
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);

        return this;
    }


    /**
     * @param view 在当前的view的左下角显示
     */
    public void showAsDropDown(View view) {
        mPopupWindow.showAsDropDown(view);
    }

}
