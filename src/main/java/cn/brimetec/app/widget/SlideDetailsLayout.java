/*
 * Stacks the first two children one full height apart and moves them together by setting
 * translationY to offset, which stays between 0 (summary shown) and minus the height (details
 * shown). onInterceptTouchEvent takes a vertical drag only when the shown page can no longer
 * scroll that way; onTouchEvent then follows the finger and on release animates to the page the
 * drag distance picks. status changes only when such an animation ends uncancelled, or at once
 * through smoothClose(false).
 */
package cn.brimetec.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A two-page vertical layout for a goods page: the first child is the summary, the second the
 * details below it. Pulling up past the bottom of the summary slides the details in (OPEN);
 * pulling down at the top of the details slides back (CLOSE). Each change of state is reported
 * to the OnSlideDetailsListener.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /** The details page is shown. */
        OPEN,
        /** The summary page is shown. */
        CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /** Share of the height a drag must cover to switch pages on release. */
    private static final float SWITCH_PERCENT = 0.2f;
    private static final int DURATION = 300;

    /**
     * Distance a finger must move before a drag counts.
     */
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private float downX;
    private float downY;
    /**
     * Translation shared by all children; only setOffset writes it.
     */
    private float offset = 0f;
    /**
     * Last animation started, kept so a new one can cancel it and so touch and layout can tell
     * whether one is running.
     */
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Goes back to the summary page, animated when smooth is true.
     */
    public void smoothClose(boolean smooth) {
        if (smooth) {
            animateTo(0f, Status.CLOSE);
        } else {
            setOffset(0f);
            changeStatus(Status.CLOSE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        // The second child sits directly below the first, one height down.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, i * h, r - l, i * h + h);
        }
        // A new layout reapplies the resting offset of the current status, such as after a size
        // change, but leaves offset to the animator mid-run.
        if (animator == null || !animator.isRunning()) {
            setOffset(status == Status.OPEN ? -h : 0f);
        }
    }

    private View front() {
        return getChildAt(0);
    }

    private View behind() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * true when the view, or a visible view inside it, can still scroll in the direction
     * (negative = up, positive = down).
     */
    private boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        // Checks the view itself first, then any visible descendant, such as a list inside the
        // page.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages or during an animation, touches stay with the children.
        if (getChildCount() < 2 || (animator != null && animator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Moves inside the slop or more sideways than vertical stay with the children.
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
                    return false;
                }
                // Summary shown, finger going up and nothing in it can scroll further down: the
                // drag opens the details.
                if (status == Status.CLOSE && dy < 0 && !canScroll(front(), 1)) {
                    // Resetting downY to the take-over point makes the drag in onTouchEvent start
                    // from zero instead of jumping by the slop.
                    downY = ev.getY();
                    return true;
                }
                if (status == Status.OPEN && dy > 0 && !canScroll(behind(), -1)) {
                    downY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getHeight();
        // Resting offset of the current status; the drag is added to it.
        float base = status == Status.OPEN ? -h : 0f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Clamped so no page passes its resting place: with h 1000 and CLOSE, dy -300
                // gives -300 and dy +50 gives 0.
                setOffset(Math.max(-h, Math.min(0f, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = offset - base;
                if (status == Status.CLOSE) {
                    // Example with h 1000: the summary must be pulled up more than 200px to open,
                    // otherwise it springs back.
                    if (-moved > h * SWITCH_PERCENT) {
                        animateTo(-h, Status.OPEN);
                    } else {
                        animateTo(0f, Status.CLOSE);
                    }
                } else {
                    if (moved > h * SWITCH_PERCENT) {
                        animateTo(0f, Status.CLOSE);
                    } else {
                        animateTo(-h, Status.OPEN);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void animateTo(float target, final Status to) {
        if (animator != null) {
            // The cancelled run skips its status change, so only the new target's status is
            // applied.
            animator.cancel();
        }
        // Starting from the current offset lets a release mid-drag animate on from where the
        // finger left the pages.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after a cancel too; this flag keeps a cancelled run
                // from changing status.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    changeStatus(to);
                }
            }
        });
        animator.start();
    }

    private void changeStatus(Status to) {
        // Repeating the current status, as when a drag springs back, leaves the listener uncalled.
        if (status != to) {
            status = to;
            if (listener != null) {
                listener.onStatucChanged(status);
            }
        }
    }
}
