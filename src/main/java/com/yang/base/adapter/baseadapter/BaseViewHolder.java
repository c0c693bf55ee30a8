/*
 * Wraps one ListView or GridView row view and caches its children by id, so repeated lookups on a
 * reused row skip findViewById.
 */
package com.yang.base.adapter.baseadapter;

import android.util.SparseArray;
import android.view.View;

/**
 * desc   : ListView/GridView条目的ViewHolder，缓存条目中按id查找过的控件
 */
public class BaseViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    public BaseViewHolder(View convertView) {
        mConvertView = convertView;
        mViews = new SparseArray<View>();
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that finds nothing stores null, which reads back as a miss, so the next call
        // searches again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
