/*
 * Callback for a long click on a view, passing the view and its position.
 */
package com.yang.base.adapter;

import android.view.View;

public interface CommonOnLongClickListener {
    void longClickListener(View view, int postion);
}
