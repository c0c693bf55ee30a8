/*
 * Wraps one inflated row view and caches its child views by id. The constructor inflates the row
 * and tags it with itself, get either builds a new holder or recovers the tagged one from a
 * recycled view, and the setters look views up once through getView.
 */
package cn.brimetec.app.commadater;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.base.utils.LoadImageUtil;

/**
 * CommonAdapter 的列表项：缓存 convertView 里按 id 找到的控件
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Caches found child views by id, so findViewById runs once per id for each row.
        this.mViews = new SparseArray<View>();
        // attachToRoot is false because the list adds the row itself; parent still supplies the
        // layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is how get finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时按 layoutId 新建，否则复用它的 ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Requires that convertView came from this class so that its tag is a ViewHolder; layoutId
        // is not compared here, so one adapter must use one layout.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result from findViewById is stored as well, and because a stored null looks like
        // a miss, the lookup runs again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller assigns to must match the actual view, or a
        // ClassCastException is thrown at that assignment.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
    }

    /**
     * 加载网络图片到 viewId 的 ImageView
     */
    public void loadImage(Context context, String url, int viewId) {
        ImageView view = getView(viewId);
        LoadImageUtil.load(context, url, view);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setChecked(int viewId, boolean checked) {
        // Any Checkable view works here, such as a CheckBox.
        Checkable view = getView(viewId);
        view.setChecked(checked);
    }

    /**
     * 点击 viewId 的控件时回调 listener，带上该项的 position
     */
    public void setOnClickListener(int viewId, final int position, final CommonListener listener) {
        // position is captured when convert runs; because rows are reused, the listener is
        // replaced on each bind, so clicks report the current position.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.commonListener(v, position);
            }
        });
    }
}
