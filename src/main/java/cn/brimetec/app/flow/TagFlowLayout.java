/*
 * Rebuilds its children from a TagAdapter and reports taps. setAdapter registers this layout as
 * the adapter's listener and builds the tags; a later notifyDataChanged on the adapter calls
 * onChanged, which rebuilds them. onTouchEvent turns a small movement between down and up into a
 * click on the tag under the finger.
 */
package cn.brimetec.app.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A FlowLayout whose children are tags built by a TagAdapter. A tap on a tag is reported to the
 * OnTagClickListener with the tag's view and position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Where the last ACTION_DOWN landed, compared against ACTION_UP to tell a tap from a drag.
     */
    private float mDownX;
    private float mDownY;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
        if (onTagClickListener != null) {
            // If the view is not clickable, the base onTouchEvent returns false on ACTION_DOWN, so
            // the gesture is not kept and ACTION_UP never arrives here.
            setClickable(true);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // adapter must not be null; registering here is what makes later notifyDataChanged calls
        // rebuild the tags.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every change drops all tag views and builds new ones, so any state held in the old views
        // is lost.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tag views are not clickable themselves, so their touches come here.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        }
        // Movement within the touch slop on both axes counts as a tap. Example: with a slop of 8
        // px and a down at (10,10), an up at (15,12) is a tap but an up at (30,10) is not.
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (event.getAction() == MotionEvent.ACTION_UP && mOnTagClickListener != null
                && Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
            // Touch coordinates are relative to this layout, the same frame as each child's
            // getLeft and getTop.
            int position = findPosByView((int) event.getX(), (int) event.getY());
            if (position >= 0) {
                // The listener's boolean result is ignored; this method returns whatever super
                // returned.
                mOnTagClickListener.onTagClick(getChildAt(position), position, this);
            }
        }
        return handled;
    }

    private int findPosByView(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            // Right and bottom edges are excluded, and margins fall outside the hit area; GONE
            // children are skipped, but the returned index still counts them, which matches
            // getChildAt.
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
                return i;
            }
        }
        return -1;
    }
}
