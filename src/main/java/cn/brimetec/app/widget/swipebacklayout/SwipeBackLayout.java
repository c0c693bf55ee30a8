package cn.brimetec.app.widget.swipebacklayout;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and lets it be dragged to the right from the left edge. Released
 * past a third of the width (or flung) it slides out and the activity finishes; otherwise it
 * slides back.
 */
class SwipeBackLayout extends FrameLayout {

    private static final float CLOSE_PERCENT = 0.3f;

    private final Activity activity;
    private final SwipeBackPage page;
    private ViewDragHelper dragHelper;
    private boolean edgeTouch;
    private float downX;
    private float downY;
    private boolean closing;

    SwipeBackLayout(Activity activity, SwipeBackPage page) {
        super(activity);
        this.activity = activity;
        this.page = page;
        updateSensitivity();
    }

    void updateSensitivity() {
        dragHelper = ViewDragHelper.create(this, Math.max(0.1f, page.sensitivity), new DragCallback());
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!page.enable || closing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                edgeTouch = downX <= getWidth() * page.edgePercent;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                if (edgeTouch && dy > dragHelper.getTouchSlop() && dy > dx) {
                    // A vertical (or leftward) move from the edge stays with the content.
                    edgeTouch = false;
                    dragHelper.cancel();
                }
                break;
        }
        if (!edgeTouch) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!page.enable || !edgeTouch || closing) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return page.enable && edgeTouch && child == content();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            float progress = getWidth() == 0 ? 0f : (float) left / getWidth();
            if (page.relateEnable) {
                SwipeBackPage pre = SwipeBackHelper.getPrePage(page);
                if (pre != null) {
                    pre.setContentOffset(-page.relateOffset * (1f - progress));
                }
            }
            if (left >= getWidth() && !closing) {
                closing = true;
                SwipeBackPage pre = SwipeBackHelper.getPrePage(page);
                if (pre != null) {
                    pre.setContentOffset(0f);
                }
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && !closing && content() != null && content().getLeft() == 0) {
                // Swiped back into place: the page underneath returns to its normal position.
                SwipeBackPage pre = SwipeBackHelper.getPrePage(page);
                if (pre != null) {
                    pre.setContentOffset(0f);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float flingVelocity = dragHelper.getMinVelocity() / Math.max(0.1f, page.sensitivity) * 4;
            boolean close = xvel > flingVelocity || releasedChild.getLeft() > getWidth() * CLOSE_PERCENT;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
