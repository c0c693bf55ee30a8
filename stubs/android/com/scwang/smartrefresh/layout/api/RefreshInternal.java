/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * What SmartRefreshLayout needs from its header and footer.
 */
public interface RefreshInternal {

    /**
     * The view the layout shows above (header) or below (footer) its content.
     */
    View getView();

    /**
     * The layout's primary colours ([0] background, [1] text); colours the header or footer was
     * given itself take precedence.
     */
    void setPrimaryColors(int... colors);

    /**
     * Called on every state change of the layout; a header reacts to the refresh states, a footer
     * to the load states.
     */
    void onStateChanged(RefreshState newState);

    /**
     * The refresh or load has ended.
     *
     * @return how long (ms) to keep showing the finish text before hiding
     */
    int onFinish(boolean success);
}
