/*
 * Fills grid cells with a ChildrenBean's thumbnail and name, reusing cells through a ViewHolder
 * kept as the view's tag; updateData swaps the contents in place.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.ChildrenBean;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeRigthGridAdapter extends BaseAdapter {

    private List<ChildrenBean> list = new ArrayList<>();
    private Context context;

    public TypeRigthGridAdapter(Context context, List<ChildrenBean> list){
        this.list = list;
        this.context = context;
    }

    /**
     * Clears the list shared with the constructor's caller and then copies in mylist. Passing that
     * same list instance leaves the grid empty, because clear runs before addAll.
     */
    public void updateData(List<ChildrenBean> mylist){
         list.clear();
         list.addAll(mylist);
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

        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // Uses the context passed in, with no parent, to inflate a cell.
            convertView = View.inflate(context, R.layout.type_list_rigth_gird,null);
            holder.imge = (ImageView) convertView.findViewById(R.id.type_list_grid_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.type_list_grid_title);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The image and name are set on every bind, so a recycled cell shows only the current
        // item.
        LoadImageUtil.load(context,list.get(position).getThumb(),holder.imge);
        holder.tv_name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder{
        private ImageView imge;
        private TextView tv_name;
    }
}
