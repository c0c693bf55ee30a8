/*
 * Pluggable item type that gives its layout id, claims items by position and binds them into a
 * BaseViewHolder.
 */
package com.yang.base.adapter.baseadapter.base;

import com.yang.base.adapter.baseadapter.BaseViewHolder;

/**
 * desc   : 基类
 */
public interface BaseItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(BaseViewHolder holder, T t, int position);
}
