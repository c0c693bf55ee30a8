/*
 * Adapts a list of day groups to an expandable list. Each group row shows the date of its
 * ExpanGroup, and each child row shows one ListBean of that group's list. Rows are inflated once
 * and reused, with a TextView tag for groups and a ChildHolder for children. Ids are positions and
 * are declared unstable, so the list relies on positions alone. Children report as selectable so
 * that taps on them reach click handling.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.ExpanGroup;

import com.yang.base.utils.LoadImageUtil;

import java.util.List;

/**
 * Browsing history: one group per day (its date), with the goods seen that day as children
 * (picture, title, price).
 */
public class FootprintExpanAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference; the caller changes it and then calls notifyDataSetChanged.
     */
    private final List<ExpanGroup> gData;
    private final Context context;

    public FootprintExpanAdapter(List<ExpanGroup> gData, Context context) {
        this.gData = gData;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null counts as having no children, so its header shows with
        // nothing under it.
        List<ExpanGroup.ListBean> children = gData.get(groupPosition).getList();
        return children == null ? 0 : children.size();
    }

    @Override
    public ExpanGroup getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public ExpanGroup.ListBean getChild(int groupPosition, int childPosition) {
        // Only asked for positions below getChildrenCount, so a null child list never reaches this
        // line.
        return gData.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within its group, so two groups can report the same child id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Matches the position-based ids, which change whenever items are added or removed.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView date;
        // A group row keeps its date TextView directly as its tag, with no holder class.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.footprint_group_item, null);
            date = (TextView) convertView.findViewById(R.id.footprint_group_date);
            convertView.setTag(date);
        } else {
            date = (TextView) convertView.getTag();
        }
        date.setText(getGroup(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.footprint_child_item, null);
            holder = new ChildHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.footprint_child_image);
            holder.title = (TextView) convertView.findViewById(R.id.footprint_child_title);
            holder.price = (TextView) convertView.findViewById(R.id.footprint_child_price);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ExpanGroup.ListBean bean = getChild(groupPosition, childPosition);
        LoadImageUtil.load(context, bean.getThumb(), holder.image);
        holder.title.setText(bean.getTitle());
        // The price text is prefixed with the yuan sign; for example, "12.50" is shown as
        // "￥12.50".
        holder.price.setText("￥" + bean.getMarketprice());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the fragment's OnChildClickListener to fire.
        return true;
    }

    /**
     * Caches the three child views so a reused row is filled without searching its layout again.
     */
    static class ChildHolder {
        ImageView image;
        TextView title;
        TextView price;
    }
}
