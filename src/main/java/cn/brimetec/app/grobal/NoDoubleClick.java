/*
 * Declares one callback, onNoDoubleClick, which receives the clicked View.
 */
package cn.brimetec.app.grobal;

import android.view.View;

/**
 * 防止点击多次
 */
public interface NoDoubleClick {
    void onNoDoubleClick(View v);
}
