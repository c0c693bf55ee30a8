/*
 * Callback reporting a page change and whether product selection is active.
 */
package cn.brimetec.app.activity.common;

public interface OnSelectLayoutChangedListener {

    void onPageChanged(int page, boolean isSelectProduct);


}
