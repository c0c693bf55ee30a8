/*
 * Pluggable item type that gives its layout id, claims items and binds them into a ViewHolder.
 */
package com.yang.base.adapter.rvadapter.base;

/**
 * desc   : 基类
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
