/*
 * Draws the option chips of one spec group from a list of option beans. Each chip's look is
 * derived on every bind from two flags: check marks the chosen option, and select marks an option
 * that cannot be chosen. To change the display, the caller updates those flags on the shared beans
 * and then refreshes the adapter.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.CommodityDialogBean;

import java.util.List;

/**
 * Option chips of one spec group in the add-to-cart dialog. The checked option is shown red and
 * selected; an option flagged select (its combination is out of stock) is greyed out and
 * disabled.
 */
public class CommentsGridflowAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list is kept by reference, so flag changes made by the caller appear after
     * notifyDataSetChanged.
     */
    private final List<CommodityDialogBean.ItemsBean> list;

    public CommentsGridflowAdapter(Context context, List<CommodityDialogBean.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        // A new row stores its TextView as the tag; a recycled row gets it back from the tag
        // instead of searching again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.commodity_gridflow_item, null);
            text = (TextView) convertView.findViewById(R.id.gridflow_item_text);
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        CommodityDialogBean.ItemsBean bean = list.get(position);
        text.setText(bean.getTitle());
        text.setSelected(bean.isCheck());
        // Disables the chip view for options marked select.
        text.setEnabled(!bean.isSelect());
        // The select test comes first, so an option that is both checked and select is shown grey,
        // not red.
        if (bean.isSelect()) {
            text.setTextColor(Color.parseColor("#CCCCCC"));
        } else if (bean.isCheck()) {
            text.setTextColor(Color.parseColor("#E4393C"));
        } else {
            text.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
