/*
 * Turns MultiItemTypeAdapter into a one-layout adapter. The constructor registers a single
 * delegate that inflates layoutId for every item and forwards binding to the subclass's convert.
 */
package com.yang.base.adapter.rvadapter;

import android.content.Context;

import com.yang.base.adapter.rvadapter.base.ItemViewDelegate;
import com.yang.base.adapter.rvadapter.base.ViewHolder;

import java.util.List;

/**
 * desc   : 单一条目布局的RecyclerView通用适配器，子类只需实现convert
 */
public abstract class CommonAdapterRv<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapterRv(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item makes this the only delegate ever chosen, so each row gets
                // view type 0, its key in the delegate map.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapterRv.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
