/*
 * Shows the coupons available on an order, one row each. A row shows the coupon name, its
 * threshold and its deduction, and a check box that mirrors the coupon's check flag. The adapter
 * never changes that flag: the caller sets it on the shared beans and then refreshes the list.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.MemberYhqBean;

import java.util.List;

/**
 * Coupon list of the order screens' coupon dialog: name, "满enough减deduct" and a tick on the
 * coupon whose check flag is set.
 */
public class MemberYHQAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so the caller's changes to the check flags appear after
     * notifyDataSetChanged.
     */
    private final List<MemberYhqBean> list;

    public MemberYHQAdapter(Context context, List<MemberYhqBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.member_yhq_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.member_yhq_item_name);
            holder.price = (TextView) convertView.findViewById(R.id.member_yhq_item_price);
            holder.check = (CheckBox) convertView.findViewById(R.id.member_yhq_item_check);
            // The row click picks the coupon; the box only shows the choice.
            holder.check.setClickable(false);
            // A focusable child would take focus away from the list row and stop row clicks from
            // arriving, so the box is also made unfocusable.
            holder.check.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberYhqBean bean = list.get(position);
        holder.name.setText(bean.getCouponname());
        // For example, enough "100" and deduct "10" show as "满100减10".
        holder.price.setText("满" + bean.getEnough() + "减" + bean.getDeduct());
        // Set on every bind, so a recycled row does not keep the tick left by a different coupon.
        holder.check.setChecked(bean.isCheck());
        return convertView;
    }

    /**
     * Caches the row's three views so a reused row is filled without searching its layout again.
     */
    static class ViewHolder {
        TextView name;
        TextView price;
        CheckBox check;
    }
}
