/*
 * Fills a list with the goods rows of an order, PendPayBean.GoodsListBean, each inflated from
 * penddeli_item. getView reuses a row's holder through the view tag and writes the bean's image,
 * category, title, specs, prices and counts into it. It then decides which action buttons show
 * from three strings fixed in the constructor and from the bean's type. Clicks leave the adapter
 * through two listener interfaces that the caller must set before any row is clicked: one serves
 * both penddeliItemLxmj and the after-sale button and also receives the clicked TextView, the
 * other serves penddeli_item_qdsh.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.PendPayBean;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PendDeliAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, and getCount and getView
     * read that list directly.
     */
    List<PendPayBean.GoodsListBean> mylist = new ArrayList<>();
    Context context;
    /**
     * Shown as the text of penddeliItemLxmj on every row and compared against literals in getView,
     * so it must not be null.
     */
    String titlebean = "";
    /**
     * Only the exact value "售后申请" makes the after-sale button visible.
     */
    String shouhou = "";
    /**
     * Only the exact value "确定收货" makes penddeli_item_qdsh visible.
     */
    String visib = "";
    public PendDeliAdapter(List<PendPayBean.GoodsListBean> mylist, Context context, String titlebean, String shh,String visib) {
        this.context = context;
        this.mylist = mylist;
        this.titlebean = titlebean;
        this.shouhou = shh;
        this.visib = visib;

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
        // The position serves as the id, so ids follow list order rather than identifying a bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating without a parent means the root's layout_ attributes in penddeli_item are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.penddeli_item, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets recycled rows skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PendPayBean.GoodsListBean bean = mylist.get(position);
        LoadImageUtil.load(context, bean.getThumb(), viewHolder.pendpayImage);
        viewHolder.pendpayType.setText(bean.getCateName());
        viewHolder.pendpayTitle.setText(bean.getTitle());
        // parseColor throws IllegalArgumentException for a string it cannot parse; a value like
        // "#FF0000" gives a red label.
        viewHolder.pendpayType.setBackgroundColor(Color.parseColor(bean.getModelColor()));
        if (bean.getSpecsItems().size() != 0) {
            viewHolder.pendpaySpecsLinear.setVisibility(View.VISIBLE);
            String newoption = "";
            for (int i = 0; i < bean.getSpecsItems().size(); i++) {
                // Each value is put in front of the text built so far, which reverses the order.
                // For values "Red" then "XL" the result is "XL Red ", with a trailing space.
                newoption = bean.getSpecsItems().get(i).getValue() + " " + newoption;

            }
            viewHolder.pendpayNewoptiontitle.setText(newoption);
            // Only the first two spec items get name and value slots; any further items appear
            // only in the combined text above.
            viewHolder.pendpaySpecsName1.setText(bean.getSpecsItems().get(0).getName() + ":");
            viewHolder.pendpaySpecsValue1.setText(bean.getSpecsItems().get(0).getValue());
            if (bean.getSpecsItems().size() >= 2) {
                viewHolder.pendpaySpecsName2.setText(bean.getSpecsItems().get(1).getName() + ":");
                viewHolder.pendpaySpecsValue2.setText(bean.getSpecsItems().get(1).getValue());
            } else {
                // Clears the second slot so that a recycled row does not keep the previous bean's
                // second spec.
                viewHolder.pendpaySpecsName2.setText("");
                viewHolder.pendpaySpecsValue2.setText("");
            }
        } else {
            // INVISIBLE keeps the specs area's space in the layout, where GONE would collapse it.
            viewHolder.pendpaySpecsLinear.setVisibility(View.INVISIBLE);
        }
        viewHolder.penddeliItemLxmj.setText(titlebean);
        viewHolder.pendpayPresentprice.setText(bean.getMarketprice());
        viewHolder.pendpayYuanprice.setText(bean.getProductprice());
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing on the
        // original price.
        viewHolder.pendpayYuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.pendpayItemNum.setText("x" + bean.getTotalItem());
        viewHolder.pendpayNum.setText("共" + bean.getTotalItem() + "商品");
        viewHolder.pendpayPricenum.setText(bean.getPriceItem());

        // For the literal "已评价" the button is disabled instead of getting a click listener.
        if (titlebean.equals("已评价")) {
            viewHolder.penddeliItemLxmj.setEnabled(false);
        } else {
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.penddeliItemLxmj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is passed along with the bean so that the receiver can tell which
                    // action was clicked.
                    pendpayCkwlListener.pendckwl(bean, finalViewHolder.penddeliItemLxmj);
                }
            });
        }
        if (shouhou.equals("售后申请")) {
            viewHolder.penddeli_item_shsq.setVisibility(View.VISIBLE);
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.penddeli_item_shsq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendpayCkwlListener.pendckwl(bean, finalViewHolder.penddeli_item_shsq);
                }
            });
        } else {
            viewHolder.penddeli_item_shsq.setVisibility(View.GONE);
        }
        // These checks run in order, so the type check below can hide the button even after this
        // branch shows it. For example, type "2" with title "申请售后" hides it, and type "33" hides
        // it for any title.
        if (!bean.getType().equals("1") && titlebean.equals("申请售后")) {
            viewHolder.penddeliItemLxmj.setVisibility(View.GONE);
        } else {
            viewHolder.penddeliItemLxmj.setVisibility(View.VISIBLE);
        }
        if (bean.getType().equals("33") || bean.getType().equals("-1")) {
            viewHolder.penddeliItemLxmj.setVisibility(View.GONE);
        }

        if(visib.equals("确定收货")){
            viewHolder.penddeli_item_qdsh.setVisibility(View.VISIBLE);
        }else{
            viewHolder.penddeli_item_qdsh.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, and it needs
        // pendpayqrshListener to be set.
        viewHolder.penddeli_item_qdsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendpayqrshListener.pendqxdd(bean);
            }
        });

        return convertView;
    }


    PendpayqrshListener pendpayqrshListener;

    public interface PendpayqrshListener {
        void pendqxdd(PendPayBean.GoodsListBean good);
    }

    public void setPendpayQxddListener(PendpayqrshListener listener) {
        this.pendpayqrshListener = listener;
    }

    PendpayCkwlListener pendpayCkwlListener;

    /**
     * The TextView argument is the button that was clicked, either penddeliItemLxmj or
     * penddeli_item_shsq.
     */
    public interface PendpayCkwlListener {
        void pendckwl(PendPayBean.GoodsListBean good, TextView textView);
    }

    public void setPendpayCkwlListener(PendpayCkwlListener listener) {
        this.pendpayCkwlListener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.pendpay_image)
        ImageView pendpayImage;
        @Bind(R.id.pendpay_type)
        TextView pendpayType;
        @Bind(R.id.pendpay_title)
        TextView pendpayTitle;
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
        @Bind(R.id.penddeli_item_lxmj)
        TextView penddeliItemLxmj;
        @Bind(R.id.penddeli_item_qdsh)
        TextView penddeli_item_qdsh;
        @Bind(R.id.penddeli_item_shsq)
        TextView penddeli_item_shsq;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
