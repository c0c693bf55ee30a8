/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
