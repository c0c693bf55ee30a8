package cn.brimetec.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.brimetec.app.R;

import com.yang.base.utils.LoadImageUtil;

import java.util.List;

/**
 * Grid adapter for the photos of one comment on the full comments page: one larger picture per
 * URL.
 */
public class CommentsGridImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public CommentsGridImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = View.inflate(context, R.layout.comments_grid_image_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.comments_grid_image_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoadImageUtil.load(context, list.get(position), holder.image);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
    }
}
