/*
 * Decides in onInterceptTouchEvent whether a gesture belongs to the scroll view or its children,
 * from the down point kept in downX and downY and the system touch slop.
 */
package cn.brimetec.app.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A NestedScrollView that only takes over vertical drags; mostly horizontal moves are left to its
 * children.
 */
public class MyNestedScrollView extends NestedScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are taken on both down and move, so dx and dy compare points in
                // the same screen frame.
                downX = e.getRawX();
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getRawX() - downX);
                float dy = Math.abs(e.getRawY() - downY);
                // Example with a slop of 8: a move of dx 20, dy 10 stays with the children; dx 5,
                // dy 12 goes on to the normal NestedScrollView check, as do all other actions.
                if (dy <= touchSlop || dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
