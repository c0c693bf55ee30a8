/*
 * Lays out every adapter row as a child, side by side, and scrolls the whole strip with scrollTo
 * instead of recycling rows that are off screen. fillViews rebuilds the children whenever the
 * adapter is set or reports a change. onMeasure gives each child its own width and lets the
 * tallest child set the height; onLayout places children left to right and derives mMaxX, the
 * largest scroll offset. A GestureDetector fed from dispatchTouchEvent turns drags into scrollTo,
 * flings into Scroller motion advanced in computeScroll, and taps into performItemClick. clamp
 * keeps every scroll offset within 0..mMaxX.
 */
package cn.brimetec.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's rows out side by side and scrolls horizontally (drag and fling).
 * A tap on a row is reported through the AdapterView OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final int mTouchSlop;
    /**
     * Where the current gesture started, used by onInterceptTouchEvent to tell horizontal drags
     * from vertical ones.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Largest allowed scroll offset, recomputed in each onLayout; 0 when all rows fit.
     */
    private int mMaxX = 0;

    /**
     * Both a data change and an invalidation rebuild every child from the adapter.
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

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling, so a touch halts the list where it is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and reveals later rows. For example, scrollX 100 with a distance
                // of 30 moves to 130, limited to mMaxX.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling (negative velocityX) must
                // increase scrollX; the fling is bounded to 0..mMaxX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                // Requests a redraw so that computeScroll starts stepping the Scroller.
                postInvalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX maps the tap into child coordinates, because children keep their
                // unscrolled positions and only the content is scrolled.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index equals the adapter position because fillViews adds one
                        // child per row, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // New data starts at the left edge.
        scrollTo(0, 0);
        fillViews();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Positions outside the built children are ignored. The row's left edge minus the left
        // padding becomes the offset, clamped so the last rows cannot scroll past the end.
        if (position >= 0 && position < getChildCount()) {
            scrollTo(clamp(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    /**
     * Builds one child view per adapter row, reusing the current children as convert views.
     */
    private void fillViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Current children are collected before removal so each can be passed to getView as the
        // convert view at the same index. Extra old children are dropped, and new positions get
        // null.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // The InLayout variants avoid a layout request per child; one requestLayout follows the
        // loop.
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Rows without layout params get WRAP_CONTENT both ways, so onMeasure can always read
            // lp.width and lp.height.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The final true suppresses a layout request for each add, matching the single
            // requestLayout below.
            addViewInLayout(child, i, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A fixed width is applied exactly. MATCH_PARENT and WRAP_CONTENT (negative values)
            // get UNSPECIFIED, so such rows take their natural width, not the list's.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The height follows the parent's spec minus the vertical padding, as in an ordinary
            // ViewGroup.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, vertical, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The width is always the size in the spec, so under WRAP_CONTENT the list fills the width
        // it is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a tallest row of 80 with 10 padding at top and bottom asks for 100, limited
        // by the parent's spec.
        int height = resolveSize(maxHeight + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rows are placed edge to edge with no divider, all aligned to the top padding.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, rows ending at x 900 plus 10 right padding in a 400-wide list give mMaxX
        // 510; when all rows fit it stays 0.
        mMaxX = Math.max(0, x + getPaddingRight() - (right - left));
        // Re-clamps the current offset because mMaxX may shrink after a data or size change.
        scrollTo(clamp(getScrollX()), 0);
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, mMaxX));
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to the Scroller's current position and asks for
        // another frame; it stops once computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, also those a row consumes, so drags and taps on rows
        // still scroll the list and report the item click.
        mGesture.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Always claims the event, so the rest of the gesture keeps arriving even when no row
        // handles it.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Takes over only after movement beyond the touch slop that is more horizontal
                // than vertical; for example, dx 20 and dy 5 with a slop of 8 intercepts.
                if (dx > mTouchSlop && dx > dy) {
                    // A horizontal drag belongs to this list, not to its rows or a vertical parent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // After interception the rows receive a cancel, and later events go to
                    // onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event; the scrolling itself is done by the detector in
        // dispatchTouchEvent.
        return true;
    }
}
