/*
 * Callback for a click on a view, passing the view and its position.
 */
package com.yang.base.adapter;

import android.view.View;

public interface CommonOnClickListener {
    void clickListener(View view, int postion);
}
