/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A layout that refreshes when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {

    /**
     * Starts a refresh as if the user had pulled: shows the header and calls the refresh listener.
     * Does nothing while a refresh or load is already running.
     */
    RefreshLayout autoRefresh();

    /**
     * Ends the running refresh after delay ms; success picks the header's finish text.
     */
    RefreshLayout finishRefresh(int delay, boolean success);

    RefreshLayout finishRefresh(int delay);

    RefreshLayout finishLoadmore(int delay, boolean success);

    RefreshLayout finishLoadmore(int delay);

    /**
     * true: all data is loaded, pulling up no longer loads more (until set back to false).
     */
    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setEnableLoadmore(boolean enable);

    /**
     * Whether pulling up loads more while the content does not fill the layout (cannot scroll).
     */
    RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable);

    /**
     * [0] background colour of header and footer, [1] their text and arrow colour.
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);
}
