package cn.brimetec.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.Type_left_gridBean;

import java.util.List;

/**
 * Left column of the category tab: one row per first-level category name. The selected row
 * (setSelectItem, first row at start) is drawn white with red text, the others grey.
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;
    private final List<Type_left_gridBean> list;
    private int selectItem = 0;

    public MenuAdapter(Context context, List<Type_left_gridBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Marks the row at position as selected and redraws the list.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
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
        TextView name;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.menu_list_item, null);
            name = (TextView) convertView.findViewById(R.id.menu_item_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position).getName());
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            name.setTextColor(Color.parseColor("#E4393C"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
