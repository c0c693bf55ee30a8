/*
 * Callback for a click on a view inside a list row, given that view and the row's position.
 */
package cn.brimetec.app.commadater;

import android.view.View;

/**
 * 列表项内控件的点击回调，position 为该项在列表中的位置
 */
public interface CommonListener {
    void commonListener(View view, int position);
}
