/*
 * Shows the names from a TypeBean list as spinner rows. A layout_myspinner_item view is inflated
 * only when no recycled one is given, and its text and image views are cached in a ViewHolder tag.
 * getView puts the current holder into a shared field that init then reads, so init only works
 * right after getView has chosen the holder. The image is hidden for every row. BaseAdapter's
 * default drop-down view reuses getView.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class PersonSpinnerAdapter extends BaseAdapter {

    private List<TypeBean> arrayList = new ArrayList<>();
    private ViewHolder holder;
    private LayoutInflater mInflater;
    private Context context;

    public PersonSpinnerAdapter(Context context, List<TypeBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Only forwards to notifyDataSetChanged; callers change the list they passed in, because the
     * adapter holds that same list.
     */
    public void DataSetChanged() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params while
            // leaving the adding of the view to the spinner.
            convertView = mInflater.inflate(R.layout.layout_myspinner_item, parent,
                    false);
            holder = new ViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.myspinner_item_name_text);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.myspinner_item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        init(position);
        return convertView;
    }

    private void init(int position) {
        // Reads the holder field set by getView just before, not a parameter.
        TypeBean fooBean = arrayList.get(position);
        holder.name.setText(fooBean.getName());
        // The image view is hidden for every entry, so only the name shows.
        holder.itemImage.setVisibility(View.GONE);
    }

    static class ViewHolder {
        private TextView name;
        private ImageView itemImage;
    }
}
