/*
 * Shows the goods of an order list as rows with image, category tag, title, specs, prices and
 * counts, and routes taps on each row's buttons. getView reuses row views through a ViewHolder
 * kept as the view's tag, fills it from the bean at that position and attaches new click handlers
 * on every call. The pay button starts one of two activities depending on the item type, while two
 * other buttons pass the row's bean to listeners that the owner installs through the setters.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.bean.AllOrderBean;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    Context context;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it appear after
     * notifyDataSetChanged; the empty ArrayList from the field initializer is replaced here, since
     * initializers run before the constructor body.
     */
    public OrderAdapter(List<AllOrderBean.GoodsListBean> mylist, Context context) {
        this.context = context;
        this.mylist = mylist;
    }
    PendpayQxddListener pendpayQxddListener;
    PendpayLjfkListener pendpayLjfkListener;
    PendpayLxmjListener pendpayLxmjListener;
    List<AllOrderBean.GoodsListBean> mylist = new ArrayList<>();
    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int i) {
        return mylist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID, so an item's ID changes when items before it are
        // added or removed.
        return i;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means no row is free for reuse: inflate one, bind its holder once and keep
        // it as the tag so later calls skip the view lookups.
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.pendpay_item,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        final AllOrderBean.GoodsListBean bean = mylist.get(position);
        LoadImageUtil.load(context,bean.getThumb(),viewHolder.pendpayImage);
        viewHolder.pendpayType.setText(bean.getCateName());
        viewHolder.pendpayTitle.setText(bean.getTitle());
        // Only these three category names set a background; for any other name the tag keeps the
        // background it already has.
        if (bean.getCateName().equals("宴食汇")){
            viewHolder.pendpayType.setBackgroundColor(context.getResources().getColor(R.color.jrgwc));
        }else if (bean.getCateName().equals("全球购")){
            viewHolder.pendpayType.setBackgroundColor(context.getResources().getColor(R.color.qqg_color));
        }else if (bean.getCateName().equals("宴视界")){
            viewHolder.pendpayType.setBackgroundColor(context.getResources().getColor(R.color.sgd_color));
        }
        if (bean.getSpecsItems().size()!=0){
            viewHolder.pendpaySpecsLinear.setVisibility(View.VISIBLE);
            // Each value is put in front of the text built so far, so values appear in reverse
            // order with a trailing space: "Red" then "L" give "Red " after the first pass and "L
            // Red " after the second.
            String newoption="";
            for (int i=0;i<bean.getSpecsItems().size();i++){
                newoption=bean.getSpecsItems().get(i).getValue()+" "+newoption;
            }
            viewHolder.pendpayNewoptiontitle.setText(newoption);
            viewHolder.pendpaySpecsName1.setText(bean.getSpecsItems().get(0).getName()+":");
            viewHolder.pendpaySpecsValue1.setText(bean.getSpecsItems().get(0).getValue());
            // With a single spec, the second name and value slots are cleared.
            // Specs past the second show only in the combined line above.
            if (bean.getSpecsItems().size()>=2){
                viewHolder.pendpaySpecsName2.setText(bean.getSpecsItems().get(1).getName()+":");
                viewHolder.pendpaySpecsValue2.setText(bean.getSpecsItems().get(1).getValue());
            }else {
                viewHolder.pendpaySpecsName2.setText("");
                viewHolder.pendpaySpecsValue2.setText("");
            }
        }else {
            // INVISIBLE keeps the space of the specs area, so rows with and without specs line up;
            // the spec texts keep their old values but are hidden.
            viewHolder.pendpaySpecsLinear.setVisibility(View.INVISIBLE);
        }
        viewHolder.lijifukuanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from mylist when the tap happens, not from bean, so the tap
                // uses whatever sits at this position then; type "33" opens DownLoadMusicActivity
                // with just price and id.
                if (mylist.get(position).getType().equals("33")){
                    Intent intent=new Intent(context,DownLoadMusicActivity.class);
                    intent.putExtra("price",mylist.get(position).getPriceItem());
                    intent.putExtra("id",mylist.get(position).getId());
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context,OrderLjgmActivity.class);
                    // Concatenation turns the member-goods value into text, so only a value
                    // printing exactly as "1" selects "hy" and every other value selects "pt".
                    String orderType= mylist.get(position).getIs_member_goods()+"";
                    intent.putExtra("id",mylist.get(position).getId());
                    intent.putExtra("optionid",mylist.get(position).getOptionid());
                    intent.putExtra("total",mylist.get(position).getTotalItem());
                    intent.putExtra("module",mylist.get(position).getModel());
                    intent.putExtra("shopping_detail","");
                    if (orderType.equals("1")){
                        intent.putExtra("zf","hy");
                    }else {
                        intent.putExtra("zf","pt");
                    }
                    intent.putExtra("orderid",mylist.get(position).getOrderid());
                    // setFlags replaces any earlier flags with CLEAR_TOP, so if OrderLjgmActivity
                    // already runs in the task, the activities above it are closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });
        viewHolder.pendpayPresentprice.setText(bean.getMarketprice());
        viewHolder.pendpayYuanprice.setText(bean.getProductprice());
        // setFlags replaces all the paint's flags with strike-through and anti-aliasing, so the
        // original price always shows crossed out.
        viewHolder.pendpayYuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

        // The same total feeds both texts: a total of 3 shows "x3" here and "共3商品" below.
        viewHolder.pendpayItemNum.setText("x"+bean.getTotalItem());
        viewHolder.pendpayNum.setText("共"+bean.getTotalItem()+"商品");
        viewHolder.pendpayPricenum.setText(bean.getPriceItem());
        // Handlers are replaced on every bind and capture this call's bean, so a reused row
        // reports its current item.
        viewHolder.pendpayQxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendpayQxddListener.pendqxdd(bean);
            }
        });
        viewHolder.pendpayLxmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendpayLxmjListener.pendlxmj(bean);
            }
        });
        return view;
    }

    /**
     * Holds one row's views for reuse; its constructor has ButterKnife fill the annotated fields
     * from the given row view.
     */
    static class ViewHolder{
        @Bind(R.id.pendpay_item_check)
        CheckBox pendpayItemCheck;
        @Bind(R.id.pendpay_image)
        ImageView pendpayImage;
        @Bind(R.id.pendpay_type)
        TextView pendpayType;
        @Bind(R.id.pendpay_title)
        TextView pendpayTitle;
        @Bind(R.id.pendpay_specs_name1)
        TextView pendpaySpecsName1;
        @Bind(R.id.pendpay_specs_value1)
        TextView pendpaySpecsValue1;
        @Bind(R.id.pendpay_specs_name2)
        TextView pendpaySpecsName2;
        @Bind(R.id.pendpay_specs_value2)
        TextView pendpaySpecsValue2;
        @Bind(R.id.pendpay_specs_linear)
        LinearLayout pendpaySpecsLinear;
        @Bind(R.id.pendpay_presentprice)
        TextView pendpayPresentprice;
        @Bind(R.id.pendpay_yuanprice)
        TextView pendpayYuanprice;
        @Bind(R.id.pendpay_item_num)
        TextView pendpayItemNum;
        @Bind(R.id.pendpay_num)
        TextView pendpayNum;
        @Bind(R.id.pendpay_pricenum)
        TextView pendpayPricenum;
        @Bind(R.id.pendpay_qxdd)
        TextView pendpayQxdd;
        @Bind(R.id.pendpay_lxmj)
        TextView pendpayLxmj;
        @Bind(R.id.pendpay_newoptiontitle)
        TextView pendpayNewoptiontitle;
        @Bind(R.id.pendpay_ljfk)
        TextView lijifukuanTv;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    PendpaychickListener pendpaychickListener;

    public void setPendpaychickListener(PendpaychickListener pendpaychickListener) {
        this.pendpaychickListener = pendpaychickListener;
    }

    public interface PendpaychickListener{
        void initchick(boolean isCheck);
    }

    /**
     * The listener is called without a null check, so it must be set before a Qxdd tap; getView
     * reads the field only at tap time, so setting it after rows are shown still works.
     */
    public void setPendpayQxddListener(PendpayQxddListener pendpayQxddListener) {
        this.pendpayQxddListener = pendpayQxddListener;
    }


    public void setPendpayLjfkListener(PendpayLjfkListener pendpayLjfkListener) {
        this.pendpayLjfkListener = pendpayLjfkListener;
    }

    /**
     * Same rule as the Qxdd listener: set it before any Lxmj tap, which passes the tapped row's
     * bean.
     */
    public void setPendpayLxmjListener(PendpayLxmjListener pendpayLxmjListener) {
        this.pendpayLxmjListener = pendpayLxmjListener;
    }

    public interface PendpayQxddListener{
        void pendqxdd(AllOrderBean.GoodsListBean goodsListBean);
    }

    public interface PendpayLjfkListener{
        void pendljfk(String listid, String price, String position, String spec);
    }

    public interface PendpayLxmjListener{
        void pendlxmj(AllOrderBean.GoodsListBean goodsListBean);
    }
}
