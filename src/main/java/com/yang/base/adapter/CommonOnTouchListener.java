/*
 * Callback for a touch on a view, passing the view, the event and its position.
 */
package com.yang.base.adapter;

import android.view.MotionEvent;
import android.view.View;

public interface CommonOnTouchListener {
    void touchListener(View view, MotionEvent event, int postion);
}
