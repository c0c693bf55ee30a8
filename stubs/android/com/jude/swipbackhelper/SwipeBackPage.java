/* Stand-in for the unserved SwipeBackHelper library (com.jude.swipbackhelper): only the members this app calls. */
package com.jude.swipbackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One Activity's swipe-back settings and the layout that carries them out: a drag to the right
 * that starts in the left edge zone moves the whole screen with the finger; let go past the close
 * percent, the screen slides out and the Activity finishes, otherwise it slides back.
 */
public class SwipeBackPage {
    final Activity mActivity;
    private SwipeLayout mLayout;
    private boolean mEnable = true;
    private float mEdgePercent = 0.1f;
    private float mClosePercent = 0.3f;
    private float mSensitivity = 1f;
    private boolean mRelateEnable = false;
    private int mRelateOffset = 500;
    private boolean mDisallowIntercept = false;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    /**
     * Moves the window's content view into the swipe layout.
     */
    void onPostCreate() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        mLayout = new SwipeLayout(mActivity);
        mLayout.addView(content);
        decor.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置是否可滑动
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    /**
     * Width of the zone a swipe must start in, as a fraction of the screen width (0.2 = left 20%).
     */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        mEdgePercent = percent;
        return this;
    }

    /**
     * How far (fraction of the width) the screen must be dragged for letting go to close it.
     */
    /** A higher sensitivity starts the swipe after a shorter drag. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSensitivity = Math.max(0.1f, sensitivity);
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        mClosePercent = percent;
        return this;
    }

    /**
     * Whether the previous page moves along, from relateOffset px to the left back to its place.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        mRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        mRelateOffset = offset;
        return this;
    }

    /**
     * true: never take a touch away from the content; a swipe only works where the content leaves
     * the touch unhandled.
     */
    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        mDisallowIntercept = disallow;
        return this;
    }

    /**
     * Moves the previous page along with this one's progress (0 = at rest, 1 = closed).
     */
    private void relate(float progress) {
        if (!mRelateEnable) {
            return;
        }
        SwipeBackPage pre = SwipeBackHelper.getPrePage(this);
        if (pre != null && pre.mLayout != null) {
            // Back at rest (slid back, not dragging) the previous page returns to its place too.
            boolean atRest = progress <= 0f && !mLayout.mDragging;
            pre.mLayout.setContentOffset(atRest ? 0 : (int) (-mRelateOffset * (1f - progress)));
        }
    }

    private class SwipeLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mTracking;
        boolean mDragging;
        private ValueAnimator mAnimator;

        SwipeLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        View getContent() {
            return getChildAt(0);
        }

        void setContentOffset(int offset) {
            getContent().setTranslationX(offset);
        }

        private boolean checkStart(MotionEvent ev) {
            if (mTracking && !mDragging) {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (dx > mTouchSlop / mSensitivity && dx > Math.abs(dy)) {
                    mDragging = true;
                    mDownX = ev.getX();
                }
            }
            return mDragging;
        }

        private void onDown(MotionEvent ev) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
            mTracking = mEnable && mDownX <= getWidth() * mEdgePercent;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (mDisallowIntercept) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(ev);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return checkStart(ev);
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(ev);
                    return mTracking;
                case MotionEvent.ACTION_MOVE:
                    if (checkStart(ev)) {
                        int offset = (int) Math.max(0, ev.getX() - mDownX);
                        setContentOffset(offset);
                        relate(offset / (float) getWidth());
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        boolean close = getContent().getTranslationX() > getWidth() * mClosePercent;
                        slideTo(close ? getWidth() : 0, close);
                    }
                    mTracking = false;
                    return true;
                default:
                    return true;
            }
        }

        private void slideTo(int to, final boolean finish) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofInt((int) getContent().getTranslationX(), to);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int offset = (Integer) animation.getAnimatedValue();
                    setContentOffset(offset);
                    relate(offset / (float) getWidth());
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (finish) {
                        mActivity.finish();
                        mActivity.overridePendingTransition(0, 0);
                    }
                }
            });
            mAnimator.start();
        }
    }
}
