/*
 * Lays out one child per adapter item side by side, each a full view width wide, and pages between
 * them by scrolling this view horizontally: child i sits at x = i × width, so page n shows when
 * scrollX = n × width. Any adapter change rebuilds all children through fillViews. On release,
 * touch handling calls snapToScreen, which picks a page and starts the Scroller; computeScroll
 * then steps that animation frame by frame. Every scroll change goes to the indicator, and every
 * page change goes through notifySwitched to the listener and the indicator.
 */
package cn.brimetec.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Horizontally paged views from an Adapter, one page per screen width. A swipe moves to the
 * neighbouring page; page switches go to the ViewSwitchListener and to a connected FlowIndicator,
 * which also hears every scroll.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Told the page now shown and its position after each switch.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    /**
     * Fling speed in pixels per second (the tracker is computed per 1000 ms). Above it, a release
     * moves one page in the fling's direction instead of snapping to the nearest page.
     */
    private static final int SNAP_VELOCITY = 600;

    private Adapter mAdapter;
    /**
     * Index of the selected page, kept within 0..childCount − 1 when there are children, and 0
     * when there are none.
     */
    private int mCurrentScreen = 0;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mLastMotionX;
    private float mDownX;
    /**
     * True once a gesture counts as a horizontal drag, or when it began during a running scroll;
     * while true, onInterceptTouchEvent takes the events from the children.
     */
    private boolean mDragging;
    private ViewSwitchListener mViewSwitchListener;
    private FlowIndicator mIndicator;

    /**
     * Both a change and an invalidation rebuild every child from scratch; no views are reused.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    /**
     * Connects an indicator: it is handed this ViewFlow and then follows its scrolling and
     * switching.
     */
    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        // The indicator is called back at once, so a null indicator cannot be passed here.
        mIndicator.setViewFlow(this);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Each new adapter starts at page 0 before fillViews builds the children.
        mCurrentScreen = 0;
        fillViews();
    }

    @Override
    public View getSelectedView() {
        // Children are added in adapter order, so the selected page is the child at
        // mCurrentScreen; the result is null when there are no children.
        return mCurrentScreen < getChildCount() ? getChildAt(mCurrentScreen) : null;
    }

    @Override
    public void setSelection(int position) {
        if (getChildCount() == 0) {
            return;
        }
        mScroller.forceFinished(true);
        // Jumps without animation after stopping any running scroll. The position is clamped to
        // the existing pages, e.g. 7 with 5 pages gives 4. Listeners hear the switch even when the
        // page is unchanged.
        mCurrentScreen = Math.max(0, Math.min(position, getChildCount() - 1));
        scrollTo(mCurrentScreen * getWidth(), 0);
        notifySwitched();
    }

    private void fillViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            // getView always gets a null convertView, so the adapter creates a fresh view for each
            // item.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children without layout params fill the page; onMeasure relies on every child having
            // params.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds the child without a layout request, so the single requestLayout
            // below covers all children.
            addViewInLayout(child, i, params, true);
        }
        // If the data shrank, the selection moves to the last page, e.g. page 5 with 3 items
        // becomes 2; with no items it becomes 0.
        if (mCurrentScreen >= count) {
            mCurrentScreen = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = 0;
        // Each child is measured at exactly this view's width, so every page is one full width;
        // the height is the tallest child, resolved against the parent's spec.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i spans x from i·width to (i+1)·width, e.g. at width 1080 page 2 spans 2160 to
            // 3240.
            child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
        }
        // The scroll is reset to the current page only when no snap is animating, so a relayout
        // does not cut a snap short.
        if (mScroller.isFinished()) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            mIndicator.onScrolled(h, v, oldh, oldv);
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves to its current X and asks for another frame,
        // which calls back here until it finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastMotionX = mDownX;
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is compared with the touch slop.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent instead of the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages there is nothing to scroll, and returning false lets the touch pass on.
        if (getChildCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which scrolls toward later pages. The
                // scroll is clamped to 0..(count − 1)·width, e.g. 0 to 3240 for 4 pages at width
                // 1080.
                int dx = (int) (mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                int max = (getChildCount() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int target;
                // A positive velocity is a rightward fling, so it goes to the previous page; a
                // negative one goes to the next.
                if (velocity > SNAP_VELOCITY && mCurrentScreen > 0) {
                    target = mCurrentScreen - 1;
                } else if (velocity < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
                    target = mCurrentScreen + 1;
                } else {
                    // Picks the page whose middle is nearest, because adding half a width rounds
                    // the division. For example, scrollX 1700 at width 1080 gives (1700 + 540) /
                    // 1080 = 2. Math.max avoids dividing by zero.
                    target = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
                }
                snapToScreen(target);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                break;
        }
        return true;
    }

    private void snapToScreen(int screen) {
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        // switched is decided before mCurrentScreen changes, so listeners hear only real page
        // changes.
        boolean switched = screen != mCurrentScreen;
        mCurrentScreen = screen;
        int dx = screen * getWidth() - getScrollX();
        // The snap lasts two ms per pixel, capped at 600 ms, e.g. 200 px takes 400 ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
        invalidate();
        if (switched) {
            // Listeners are told when the snap starts, before the animation reaches the page.
            notifySwitched();
        }
    }

    private void notifySwitched() {
        View current = getSelectedView();
        if (mViewSwitchListener != null) {
            mViewSwitchListener.onSwitched(current, mCurrentScreen);
        }
        if (mIndicator != null) {
            mIndicator.onSwitched(current, mCurrentScreen);
        }
    }
}
