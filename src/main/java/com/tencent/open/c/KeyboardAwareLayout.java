/*
 * Reports soft-keyboard visibility to a registered listener by comparing the screen height below
 * the window's visible top with the height this layout is offered. The check runs on every measure
 * pass where the offered height is non-zero, so the listener may hear the same state many times in
 * a row. After reporting, the layout measures itself as a normal relative layout.
 */
package com.tencent.open.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardAwareLayout extends RelativeLayout {
    private static final String TAG = KeyboardAwareLayout.class.getName();
    private Rect visibleFrame = null;
    private boolean keyboardShowing = false;
    private OnKeyboardStateListener listener = null;

    public interface OnKeyboardStateListener {
        void onKeyboardHidden();

        void onKeyboardShown(int height);
    }

    public KeyboardAwareLayout(Context context) {
        super(context);
        if (this.visibleFrame == null) {
            this.visibleFrame = new Rect();
        }
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener listener) {
        this.listener = listener;
    }

    // The soft keyboard is treated as shown when more than 100px of the screen lies below this layout
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int activeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // getContext() must be an Activity, because any other context makes this cast throw.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(this.visibleFrame);
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // For example, a screen of 1920 with a visible top of 72 and an offered height of 1000
        // gives 1920 - 72 - 1000 = 848, so the keyboard counts as shown; an offered height of 1848
        // gives 0, so it counts as hidden.
        int heightDiff = (screenHeight - this.visibleFrame.top) - activeHeight;
        if (this.listener != null && activeHeight != 0) {
            if (heightDiff > 100) {
                // The reported height is the visible frame's height minus this layout's top and
                // bottom padding.
                this.listener.onKeyboardShown(Math.abs(this.visibleFrame.height()) - getPaddingBottom() - getPaddingTop());
            } else {
                this.listener.onKeyboardHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
