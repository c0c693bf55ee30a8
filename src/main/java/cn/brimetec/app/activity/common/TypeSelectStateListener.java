/*
 * Callbacks from the tag panel: a tapped tag and its index, or a tap outside.
 */
package cn.brimetec.app.activity.common;

public interface TypeSelectStateListener<T extends BaseTypeBean> {
    /**
     * 点击了某个标签区域里面的item 哟
     */
    void onTagClickedListener(T clickedData, int position);

    /**
     * 点击了标签布局ｆｒａｇｍｅｎｔ的外围区域
     */
    void onClickedOnOutSide();
}
