/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A layout hosting one content view (its single child in XML). Pulling the content down past the
 * header's height and letting go refreshes (OnRefreshListener.onRefresh), pulling it up past the
 * footer's height loads more (OnLoadmoreListener.onLoadmore); autoRefresh() refreshes without a
 * pull. The header and footer stay shown until finishRefresh / finishLoadmore. They are made by the
 * default creators when those are set, else ClassicsHeader / ClassicsFooter.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Pulling moves the content by this fraction of the finger's way.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    /**
     * Offset of the content: above 0 pulled down (header showing), below 0 pulled up (footer).
     */
    private int mSpinner = 0;
    private ValueAnimator mAnimator;

    private boolean mEnableLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = false;
    private boolean mLoadmoreFinished = false;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    private float mDragStartY;
    /**
     * 0: not dragging, 1: pulling down, -1: pulling up.
     */
    private int mDragDirection = 0;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mRefreshHeader = sHeaderCreater != null
                ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        mRefreshFooter = sFooterCreater != null
                ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child)) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child)) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                contentBottom = Math.max(contentBottom, top + child.getMeasuredHeight());
            }
        }
        // The header waits just above the content, the footer just below; both come into view by
        // moving with the content (they are clipped outside the layout).
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
        applySpinner();
    }

    private int getHeaderHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int getFooterHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        if (mState != state) {
            mState = state;
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(state);
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.onStateChanged(state);
            }
        }
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        animateSpinner(getHeaderHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        animateSpinner(-getFooterHeight());
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * Whether the view under (x, y) -- the content or one of its descendants -- can still scroll
     * in direction (negative: up, positive: down).
     */
    private boolean canScrollVertically(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                    return canScrollVertically(child, direction, childX, childY);
                }
            }
        }
        return false;
    }

    private boolean canPullDown(float x, float y) {
        return mContent == null || !canScrollVertically(mContent, -1, x - mContent.getLeft(), y - mContent.getTop());
    }

    private boolean canPullUp(float x, float y) {
        if (!mEnableLoadmore || mLoadmoreFinished) {
            return false;
        }
        if (mContent == null) {
            return mEnableLoadmoreWhenContentNotFull;
        }
        float cx = x - mContent.getLeft();
        float cy = y - mContent.getTop();
        if (canScrollVertically(mContent, 1, cx, cy)) {
            return false;
        }
        // At the bottom: a content that cannot scroll up either does not fill the layout.
        return mEnableLoadmoreWhenContentNotFull || canScrollVertically(mContent, -1, cx, cy);
    }

    /**
     * Decides from the finger's way since ACTION_DOWN whether a pull starts.
     */
    private boolean startDragIfNeeded(MotionEvent ev) {
        if (mDragDirection == 0 && mState == RefreshState.None) {
            float dy = ev.getY() - mTouchY;
            float dx = ev.getX() - mTouchX;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                if (dy > 0 && canPullDown(mTouchX, mTouchY)) {
                    mDragDirection = 1;
                } else if (dy < 0 && canPullUp(mTouchX, mTouchY)) {
                    mDragDirection = -1;
                }
                if (mDragDirection != 0) {
                    mDragStartY = ev.getY();
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                }
            }
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it ourselves.
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    onDrag(ev.getY() - mDragStartY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    onRelease();
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float dy) {
        if (mDragDirection > 0) {
            int spinner = (int) Math.max(0, dy * DRAG_RATE);
            moveSpinner(spinner);
            setState(spinner >= getHeaderHeight() && getHeaderHeight() > 0
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int spinner = (int) Math.min(0, dy * DRAG_RATE);
            moveSpinner(spinner);
            setState(-spinner >= getFooterHeight() && getFooterHeight() > 0
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoading();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout autoRefresh() {
        // Runs once the layout is attached and laid out, so the header has its height.
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefreshing();
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delay, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.RefreshFinish);
                    int duration = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(success);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                            animateSpinner(0);
                        }
                    }, duration);
                }
            }
        }, delay);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delay) {
        return finishRefresh(delay, true);
    }

    @Override
    public RefreshLayout finishLoadmore(int delay, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    int duration = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(success);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                            animateSpinner(0);
                        }
                    }, duration);
                }
            }
        }, delay);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delay) {
        return finishLoadmore(delay, true);
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }
}
