/*
 * Shows NewsBean items in a RecyclerView with three row layouts chosen by each item's customer
 * type: two show a title, a remark and a thumbnail loaded by LoadImageUtil, and one shows only the
 * title and remark. getItemViewType maps an item to 0, 1 or 2, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the row according to the holder's class.
 * Each row reports its adapter position to the one listener set through setItemClickListener. The
 * list is held by reference, so callers change it in place and then notify the adapter.
 */
package cn.brimetec.app.activity.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.app.R;

import com.yang.base.utils.LoadImageUtil;

import java.util.List;

public class MessageHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object the caller passed in; every count, type and bind reads it directly.
     */
    private List<NewsBean> list;
    private Context context;
    /**
     * Holds only the view most recently inflated in onCreateViewHolder, until it is wrapped in a
     * holder.
     */
    View view;
    private OnItemClickListener mItemClickListener;


    /**
     * Row for view type 0, with title, remark and image views looked up once when the holder is
     * created.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView content;
        private ImageView pic;
        public MyViewHolder1(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.label_history1);
            content = (TextView) itemView.findViewById(R.id.label_remark1);
            pic = (ImageView) itemView.findViewById(R.id.label_image1);
        }
    }

    /**
     * Row for view type 1; it has the same three parts as type 0 but in a different layout with
     * its own view ids.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView content;
        private ImageView pic;
        public MyViewHolder2(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.label_history2);
            content = (TextView) itemView.findViewById(R.id.label_remark2);
            pic = (ImageView) itemView.findViewById(R.id.label_image2);
        }
    }   class MyViewHolder3 extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView content;


        /**
         * Row for view type 2, which has no image, so binding sets only the text and loads no
         * thumbnail.
         */
        public MyViewHolder3(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.label_history3);
            content = (TextView) itemView.findViewById(R.id.label_remark3);

        }
    }





    public MessageHistoryAdapter(List<NewsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than 0, 1 or 2, but getItemViewType returns only those
        // three values.
        RecyclerView.ViewHolder holder = null;
        if(viewType ==0){
            view = LayoutInflater.from(context).inflate(R.layout.item_message_history_recycle_view,parent,false);
             holder = new MyViewHolder1(view);
        }else if(viewType == 1){
            view = LayoutInflater.from(context).inflate(R.layout.item_message_history_recycle_view2,parent,false);
             holder = new MyViewHolder2(view);
        }else if(viewType ==2){
            view = LayoutInflater.from(context).inflate(R.layout.item_message_history_recycle_view3,parent,false);
             holder = new MyViewHolder3(view);
        }
       return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       if(holder instanceof MyViewHolder1){
           ((MyViewHolder1) holder).title.setText(list.get(position).getTitle());
           ((MyViewHolder1) holder).content.setText(list.get(position).getRemark());
           LoadImageUtil.load(context,list.get(position).getThumb(),((MyViewHolder1) holder).pic);
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The listener must be set through setItemClickListener before any row is
                   // clicked, because the click calls it without checking for null.
                   mItemClickListener.onItemClick(position);
               }
           });
       }else if(holder instanceof MyViewHolder2){
           ((MyViewHolder2) holder).title.setText(list.get(position).getTitle());
           ((MyViewHolder2) holder).content.setText(list.get(position).getRemark());
           LoadImageUtil.load(context,list.get(position).getThumb(),((MyViewHolder2) holder).pic);
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mItemClickListener.onItemClick(position);
               }
           });
       }else if(holder instanceof MyViewHolder3){
           ((MyViewHolder3) holder).title.setText(list.get(position).getTitle());
           ((MyViewHolder3) holder).content.setText(list.get(position).getRemark());
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mItemClickListener.onItemClick(position);
               }
           });
       }
    }



    @Override
    public int getItemCount() {
        // An empty list gives zero rows; the fragment then shows its own no-data layout.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // customertype "3" -> type 0, "2" -> type 1, anything else -> text-only type 2
        return list.get(position).getCustomertype().equals("3") ? 0:list.get(position).getCustomertype().equals("2") ? 1:2;
    }

    //点击事件回调接口

    public void setItemClickListener(OnItemClickListener itemClickListener){
        // Only one listener is kept; a later call replaces the earlier one.
        mItemClickListener=itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);

    }


}
