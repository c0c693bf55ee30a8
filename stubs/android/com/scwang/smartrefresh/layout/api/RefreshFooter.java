/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The view shown below the content while pulling up and loading more.
 */
public interface RefreshFooter extends RefreshInternal {
}
