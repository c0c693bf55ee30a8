/*
 * Binds each GoodsBean in the list to a reused row that shows its title, a category label tinted
 * with the bean's colour, up to two spec name/value pairs, a struck-through product price beside
 * the market price, the quantity, a thumbnail and a selection checkbox. The adapter never changes
 * quantities or selection itself. Plus and minus taps go to AddtotalListener and checkbox taps go
 * to ChildchickListener, each carrying the row's bean, so the host changes the data and refreshes
 * the list. Rows are recycled through a ChildViewHolder stored as the view's tag.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.shop.GoodsBean;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingItemAdapter extends BaseAdapter {

    //    item临时缓存集合数据源
    List<GoodsBean> itemData = new ArrayList<>();
    Context context;

    int totalCount = 0;
    double totalPrice = 0;

    /**
     * Keeps the caller's list instance rather than a copy, so the caller's edits show after
     * notifyDataSetChanged.
     */
    public ShoppingItemAdapter(List<GoodsBean> itemData, Context context) {
        this.context = context;
        this.itemData = itemData;
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes from child_layout
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.child_layout, null);

            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_items_child = (TextView) convertView.findViewById(R.id.tv_items_child);
            childViewHolder.id_cb_select_child = (CheckBox) convertView.findViewById(R.id.id_cb_select_child);
            childViewHolder.id_iv_logo = (ImageView) convertView.findViewById(R.id.id_iv_logo);
            childViewHolder.id_tv_price = (TextView) convertView.findViewById(R.id.id_tv_price);
            childViewHolder.id_tv_discount_price = (TextView) convertView.findViewById(R.id.id_tv_discount_price);
            childViewHolder.id_iv_reduce = (ImageView) convertView.findViewById(R.id.id_iv_reduce);
            childViewHolder.id_iv_add = (ImageView) convertView.findViewById(R.id.id_iv_add);
            childViewHolder.id_tv_count_now = (TextView) convertView.findViewById(R.id.id_tv_count_now);
            childViewHolder.shop_title = (TextView) convertView.findViewById(R.id.shop_title);
            childViewHolder.shop_newoptiontitle = (TextView) convertView.findViewById(R.id.shop_newoptiontitle);
            childViewHolder.shop_specs_name1 = (TextView) convertView.findViewById(R.id.shop_specs_name1);
            childViewHolder.shop_specs_value1 = (TextView) convertView.findViewById(R.id.shop_specs_value1);
            childViewHolder.shop_specs_name2 = (TextView) convertView.findViewById(R.id.shop_specs_name2);
            childViewHolder.shop_specs_value2 = (TextView) convertView.findViewById(R.id.shop_specs_value2);
            childViewHolder.shop_specs_linear = (LinearLayout) convertView.findViewById(R.id.shop_specs_linear);
            // Storing the holder lets a recycled row skip the findViewById lookups on later binds.
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final GoodsBean goodsBean = itemData.get(position);
        childViewHolder.shop_title.setText(goodsBean.getTitle());
        childViewHolder.tv_items_child.setText(goodsBean.getCateName());
        // getModelColor must hold a string that Color.parseColor accepts, such as "#FF8800", or
        // binding the row throws IllegalArgumentException.
        childViewHolder.tv_items_child.setBackgroundColor(Color.parseColor(goodsBean.getModelColor()));
        childViewHolder.shop_newoptiontitle.setText(goodsBean.getNewOptionTitle());
        //判断是否有规格
        if (goodsBean.getSpecsItems().size()!=0){
            // 回收的视图可能被隐藏过
            childViewHolder.shop_specs_linear.setVisibility(View.VISIBLE);
            //判断是否只有一个规格
            if (goodsBean.getSpecsItems().size()==1){
                // With exactly one spec, the second pair is blanked so that a recycled row does
                // not keep the previous item's second spec.
                childViewHolder.shop_specs_name1.setText(goodsBean.getSpecsItems().get(0).getName());
                childViewHolder.shop_specs_value1.setText(goodsBean.getSpecsItems().get(0).getValue());
                childViewHolder.shop_specs_name2.setText("");
                childViewHolder.shop_specs_value2.setText("");
            }else{
                // With two or more specs only the first two are shown; for three specs, the third
                // is never displayed.
                childViewHolder.shop_specs_name1.setText(goodsBean.getSpecsItems().get(0).getName());
                childViewHolder.shop_specs_value1.setText(goodsBean.getSpecsItems().get(0).getValue());
                childViewHolder.shop_specs_name2.setText(goodsBean.getSpecsItems().get(1).getName());
                childViewHolder.shop_specs_value2.setText(goodsBean.getSpecsItems().get(1).getValue());
            }
        }else {
            // INVISIBLE rather than GONE keeps the spec area's space, so rows with and without
            // specs keep the same height.
            childViewHolder.shop_specs_linear.setVisibility(View.INVISIBLE);
        }
        childViewHolder.id_tv_price.setText(String.format(context.getString(R.string.price),goodsBean.getProductprice()));
        // setFlags replaces every paint flag with strike-through and anti-aliasing. It runs on
        // each bind because the view may be recycled.
        childViewHolder.id_tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        childViewHolder.id_tv_discount_price.setText(String.format(context.getString(R.string.price),goodsBean.getMarketprice()));
        childViewHolder.id_tv_count_now.setText(String.valueOf(goodsBean.getTotal()));

        LoadImageUtil.load(context,goodsBean.getThumb(),childViewHolder.id_iv_logo);

        //判断子item是否选中
        if (goodsBean.getSelected().equals("1")){
            goodsBean.setChecked(true);
        }else if(goodsBean.getSelected().equals("0")){
            goodsBean.setChecked(false);
        }

        childViewHolder.id_cb_select_child.setChecked(goodsBean.isChecked());
        childViewHolder.id_cb_select_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch follows the bean's flag, not the checkbox's new state, and neither
                // branch flips the flag. The host must update the bean and refresh, or the row
                // stays out of sync. The listeners must be set before rows can be tapped.
                if (goodsBean.isChecked()) {
                    childchickListener.chickfalse(goodsBean);
                } else if (!goodsBean.isChecked()) {
                    childchickListener.chicktrue(goodsBean);
                }
            }
        });

        childViewHolder.id_iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//               更新数量
                addtotalListener.addTota(goodsBean);
            }
        });
        childViewHolder.id_iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新数量
                addtotalListener.delectTota(goodsBean);
            }
        });

        return convertView;
    }
    public void setAddtotalListener(AddtotalListener addtotalListener){
        this.addtotalListener=addtotalListener;
    }
    AddtotalListener addtotalListener;

    /**
     * addTota is called for the plus icon and delectTota for the minus icon, each with the tapped
     * row's bean.
     */
    public  interface AddtotalListener{
        public void addTota(GoodsBean goodsBean);
        public void delectTota(GoodsBean goodsBean);
    }

    /**
     * chickfalse is called when a checked bean is tapped and chicktrue when an unchecked one is
     * tapped.
     */
    public  interface ChildchickListener{
        public void chickfalse(GoodsBean goodsBean);
        public void chicktrue(GoodsBean  goodsBean);
    }
    ChildchickListener childchickListener;

    public void setChildchickListener(ChildchickListener childchickListener){
        this.childchickListener=childchickListener;
    }

    /**
     * Caches every view of a row that getView rewrites on each bind.
     */
    class ChildViewHolder{
        TextView tv_items_child;
        CheckBox id_cb_select_child;
        ImageView id_iv_logo;
        TextView id_tv_price;
        TextView id_tv_discount_price;
        ImageView id_iv_reduce;
        ImageView id_iv_add;
        TextView id_tv_count_now;
        TextView shop_title;
        TextView shop_newoptiontitle;
        TextView shop_specs_name1;
        TextView shop_specs_value1;
        TextView shop_specs_name2;
        TextView shop_specs_value2;
        LinearLayout shop_specs_linear;
    }
}
