package cn.brimetec.app.activity.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A linear layout manager for a RecyclerView inside a scrolling container: the list itself does
 * not scroll (in its orientation), so it shows all its rows and the container scrolls.
 */
public class ScrollLinearManager extends LinearLayoutManager {

    public ScrollLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
