/*
 * Supplies rows for a list of pending-payment goods. getView inflates pendpay_item only when no
 * recycled row is passed in, caching a ViewHolder in the view's tag. It then fills the image,
 * category, title, spec lines and prices from the GoodsListBean at that position. The pay button
 * opens one of two activities depending on the item type. The cancel and contact buttons pass the
 * bean to listeners given through setters, and those must be set before a row is tapped. The
 * checkbox writes its state back into the bean, so the ticks survive row recycling.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.bean.PendPayBean;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PendPayAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor's argument; the adapter reads the caller's
     * list directly, so changes to it show after notifyDataSetChanged.
     */
    List<PendPayBean.GoodsListBean> mylist = new ArrayList<PendPayBean.GoodsListBean>();
    Context context;
    PendpaychickListener pendpaychickListener;
    /**
     * These listener fields stay null until the matching setter is called.
     */
    PendpayQxddListener pendpayQxddListener;
    PendpayLjfkListener pendpayLjfkListener;
    PendpayLxmjListener pendpayLxmjListener;

    /**
     * Stores the given list as is rather than a copy.
     */
    public PendPayAdapter(List<PendPayBean.GoodsListBean> mylist, Context context) {
        this.context = context;
        this.mylist = mylist;

    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pendpay_item, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder so a recycled row skips the view lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PendPayBean.GoodsListBean bean = mylist.get(position);
        //图片
        LoadImageUtil.load(context, bean.getThumb(), holder.pendpayImage);
        holder.pendpayType.setText(bean.getCateName());
        holder.pendpayTitle.setText(bean.getTitle());
        // getModelColor must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
        // else throws and the row is not drawn.
        holder.pendpayType.setBackgroundColor(Color.parseColor(bean.getModelColor()));
        //判断是否有规格
        if (bean.getSpecsItems().size() != 0) {
            holder.pendpaySpecsLinear.setVisibility(View.VISIBLE);
            String newoption = "";
            for (int i = 0; i < bean.getSpecsItems().size(); i++) {
                // Each value is put in front of the text built so far, so the order is reversed:
                // for values A then B, "A " becomes "B A ".
                newoption = bean.getSpecsItems().get(i).getValue() + " " + newoption;
            }
            holder.pendpayNewoptiontitle.setText(newoption);
            holder.pendpaySpecsName1.setText(bean.getSpecsItems().get(0).getName() + ":");
            holder.pendpaySpecsValue1.setText(bean.getSpecsItems().get(0).getValue());
            // The second spec line is filled only when there are at least two specs; otherwise it
            // is blanked so a recycled row does not keep the previous item's text.
            if (bean.getSpecsItems().size() >= 2) {
                holder.pendpaySpecsName2.setText(bean.getSpecsItems().get(1).getName() + ":");
                holder.pendpaySpecsValue2.setText(bean.getSpecsItems().get(1).getValue());
            } else {
                holder.pendpaySpecsName2.setText("");
                holder.pendpaySpecsValue2.setText("");
            }
        } else {
            // INVISIBLE keeps the spec area's space in the row, so rows with and without specs
            // stay the same height.
            holder.pendpaySpecsLinear.setVisibility(View.INVISIBLE);
        }
        holder.lijifukuanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list again at click time; getType must be non-null,
                // and type "33" opens DownLoadMusicActivity with only the price and id.
                if (mylist.get(position).getType().equals("33")) {
                    Intent intent=new Intent(context, DownLoadMusicActivity.class);
                    intent.putExtra("price",mylist.get(position).getPriceItem());
                    intent.putExtra("id",mylist.get(position).getId());

                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OrderLjgmActivity.class);
                    // The member flag is turned into a string, so 1 gives "1" and zf "hy", while
                    // any other value, such as 0, gives "pt".
                    String orderType = mylist.get(position).getIs_member_goods() + "";
                    intent.putExtra("id", mylist.get(position).getId());
                    intent.putExtra("optionid", mylist.get(position).getOptionid());
                    intent.putExtra("total", mylist.get(position).getTotalItem());
                    intent.putExtra("module", mylist.get(position).getModel());
                    intent.putExtra("shopping_detail", "");
                    if (orderType.equals("1")) {
                        intent.putExtra("zf", "hy");
                    } else {
                        intent.putExtra("zf", "pt");
                    }

                    intent.putExtra("orderid", mylist.get(position).getOrderid());
                    // CLEAR_TOP means that if OrderLjgmActivity is already in the task, the
                    // activities above it are closed instead of a new copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        });

        //价格设定
        holder.pendpayPresentprice.setText(bean.getMarketprice());
        holder.pendpayYuanprice.setText(bean.getProductprice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, drawing the
        // original price crossed out.
        holder.pendpayYuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // With a total of 3 this shows "x3" here and "共3商品" in the next line.
        holder.pendpayItemNum.setText("x" + bean.getTotalItem());
        holder.pendpayNum.setText("共" + bean.getTotalItem() + "商品");
        holder.pendpayPricenum.setText(bean.getPriceItem());

        //取消订单监听
        holder.pendpayQxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured when the row was bound, not a fresh lookup by position.
                pendpayQxddListener.pendqxdd(bean);
            }
        });
        holder.pendpayLxmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendpayLxmjListener.pendlxmj(bean);
            }
        });
        // The old listener is removed first; otherwise setChecked on a recycled row would fire it
        // and write this item's state into the previously shown item.
        holder.pendpayItemCheck.setOnCheckedChangeListener(null);
        holder.pendpayItemCheck.setChecked(bean.isCheck());
        holder.pendpayItemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the tick in the bean so getView can restore it when the row is rebound.
                mylist.get(position).setCheck(isChecked);
                mylist.get(position).getOrderid();
                mylist.get(position).getId();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.pendpay_item_check)
        CheckBox pendpayItemCheck;
        @Bind(R.id.pendpay_image)
        ImageView pendpayImage;
        @Bind(R.id.pendpay_type)
        TextView pendpayType;
        @Bind(R.id.pendpay_presentprice)
        TextView pendpayPresentprice;
        @Bind(R.id.pendpay_item_num)
        TextView pendpayItemNum;
        @Bind(R.id.pendpay_yuanprice)
        TextView pendpayYuanprice;
        @Bind(R.id.pendpay_title)
        TextView pendpayTitle;
        @Bind(R.id.pendpay_num)
        TextView pendpayNum;
        @Bind(R.id.pendpay_pricenum)
        TextView pendpayPricenum;
        @Bind(R.id.pendpay_specs_linear)
        LinearLayout pendpaySpecsLinear;
        @Bind(R.id.pendpay_qxdd)
        TextView pendpayQxdd;
        @Bind(R.id.pendpay_ljfk)
        TextView lijifukuanTv;
        @Bind(R.id.pendpay_lxmj)
        TextView pendpayLxmj;
        @Bind(R.id.pendpay_newoptiontitle)
        TextView pendpayNewoptiontitle;
        @Bind(R.id.pendpay_specs_name1)
        TextView pendpaySpecsName1;
        @Bind(R.id.pendpay_specs_value1)
        TextView pendpaySpecsValue1;
        @Bind(R.id.pendpay_specs_name2)
        TextView pendpaySpecsName2;
        @Bind(R.id.pendpay_specs_value2)
        TextView pendpaySpecsValue2;

        ViewHolder(View view) {
            // Resolves every @Bind field against the inflated row; a missing id makes construction
            // fail.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The adapter stores this listener through its setter.
     */
    public interface PendpaychickListener {
        public void initchick(boolean is);
    }

    public void setPendpaychickListener(PendpaychickListener Listener) {
        this.pendpaychickListener = Listener;
    }

    public interface PendpayQxddListener {
        public void pendqxdd(PendPayBean.GoodsListBean goodsListBean);
    }

    /**
     * Needed before a cancel button is tapped, since the click handler calls it directly.
     */
    public void setPendpayQxddListener(PendpayQxddListener pendpayQxddListener) {
        this.pendpayQxddListener = pendpayQxddListener;
    }

    public interface PendpayLjfkListener {
        public void pendljfk(String orderid, String zf, String price, String id);
    }

    public void setPendpayLjfkListener(PendpayLjfkListener pendpayLjfkListener) {
        this.pendpayLjfkListener = pendpayLjfkListener;
    }

    public interface PendpayLxmjListener {
        public void pendlxmj(PendPayBean.GoodsListBean goodsListBean);
    }

    /**
     * Needed before a contact button is tapped, for the same reason as the cancel listener.
     */
    public void setPendpayLxmjListener(PendpayLxmjListener pendpayLxmjListener) {
        this.pendpayLxmjListener = pendpayLxmjListener;
    }
}
