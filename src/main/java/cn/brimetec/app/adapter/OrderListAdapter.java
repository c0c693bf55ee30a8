package cn.brimetec.app.adapter;

import android.content.Context;

import cn.brimetec.app.commadater.CommonAdapter;

import java.util.List;

/**
 * List adapter for order rows (one row per shop order, with its goods in a nested list); the
 * caller fills each row in convert.
 */
public abstract class OrderListAdapter<T> extends CommonAdapter<T> {

    public OrderListAdapter(Context context, List<T> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }
}
