/*
 * Holds one RecyclerView row, caching its child views by id and offering chained setters that look
 * a view up and fill it. One factory wraps an existing view, as the wrappers do for header and
 * empty views. The other inflates a layout, as MultiItemTypeAdapter does. setVisibility hides or
 * shows the whole row.
 */
package com.yang.base.adapter.rvadapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.base.utils.LoadImageUtil;

/**
 * desc   : RecyclerView通用ViewHolder，缓存条目中按id查找过的控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    /**
     * Used for views built elsewhere, such as header and empty views, where no layout id is
     * involved.
     */
    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }

    /**
     * Inflated with the parent for its layout params but not attached; the RecyclerView attaches
     * it.
     */
    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss caches null, which reads back as a miss, so a later call looks the id up again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置TextView的值
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 加载网络图片到ImageView
     */
    public ViewHolder loadImage(Context context, String url, int viewId) {
        // The generic cast is unchecked, so the id must name an ImageView in this row or a
        // ClassCastException is raised here.
        ImageView iv = getView(viewId);
        LoadImageUtil.load(context, url, iv);
        return this;
    }

    /**
     * 显示或隐藏整个条目。隐藏时宽高置0，使条目不再占位；显示时恢复为宽度铺满、高度自适应
     */
    public void setVisibility(boolean visible) {
        // The cast assumes the row was laid out by a RecyclerView, which gives its children
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            params.width = 0;
            params.height = 0;
            itemView.setVisibility(View.GONE);
        }
        // Setting the params back requests a new layout, so the changed size takes effect.
        itemView.setLayoutParams(params);
    }
}
