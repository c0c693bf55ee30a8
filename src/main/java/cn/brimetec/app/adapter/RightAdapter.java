/*
 * Builds a list of groups, each a ChildrenBeanX with an optional header and a grid of its
 * ChildrenBean children. getView reuses row views through a ViewHold tag and gives each grid a new
 * TypeRigthGridAdapter every time it binds. updateData replaces the list contents in place and
 * refreshes. Taps in a grid go to the GridItemClick listener with the tapped child and its index.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.ChildrenBean;
import cn.brimetec.app.bean.ChildrenBeanX;
import cn.brimetec.app.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class RightAdapter extends BaseAdapter {
    private Context context;
    private List<ChildrenBeanX> data = new ArrayList<>();
    GridItemClick gridItemClick;

    public RightAdapter(Context context, List<ChildrenBeanX> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Clears and refills the list the adapter holds, which is the caller's list from the
     * constructor; passing that same list object here leaves it empty, since it is cleared before
     * the copy.
     */
    public void updateData(List<ChildrenBeanX> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.type_list_right, null);
            vh = new ViewHold();
            // Setting the tag before filling the fields is fine, as the tag holds the same holder
            // object.
            convertView.setTag(vh);
            vh.type_list_right_type = (TextView) convertView.findViewById(R.id.type_list_right_type);
            vh.ll_type_item = (LinearLayout) convertView.findViewById(R.id.ll_type_item);
            vh.gridView = (CustomGridView) convertView.findViewById(R.id.type_list_right_grid);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        final ChildrenBeanX beanX = data.get(position);
        // A null or empty parentid hides the header row; any other value shows it with the group's
        // name.
        if (data.get(position).getParentid() == null || data.get(position).getParentid().equals("")) {
            vh.ll_type_item.setVisibility(View.GONE);
        } else {
            vh.ll_type_item.setVisibility(View.VISIBLE);
            vh.type_list_right_type.setText(beanX.getName());
        }
        // A new grid adapter is made on every bind, so a recycled row always shows this group's
        // children.
        TypeRigthGridAdapter adapter = new TypeRigthGridAdapter(context, beanX.getChildren());
        vh.gridView.setAdapter(adapter);
        vh.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes beanX's children, which are the items of this grid's adapter;
                // gridItemClick must be set before any grid is tapped.
                gridItemClick.positemclick(beanX.getChildren().get(pos), pos);
            }
        });
        return convertView;
    }

    public class ViewHold {
        TextView type_list_right_type;
        LinearLayout ll_type_item;
        CustomGridView gridView;
    }

    public interface GridItemClick {
        public void positemclick(ChildrenBean typeId, int position);
    }

    /**
     * Only one listener is kept; each call replaces the previous one for all rows.
     */
    public void setGridItemClick(GridItemClick gridItemClick) {
        this.gridItemClick = gridItemClick;
    }
}
