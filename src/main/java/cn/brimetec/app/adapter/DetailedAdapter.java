/*
 * Lists the goods of an order record. Each row shows a thumbnail, category, title, up to two spec
 * name/value pairs, a combined spec line, current price, struck-through original price and
 * quantity. Rows are recycled through a ViewHolder whose fields ButterKnife fills. getView
 * rewrites or clears every text field on each call, so a recycled row never shows the previous
 * item's specs.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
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
import cn.brimetec.app.bean.MemberBean;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailedAdapter extends BaseAdapter {

     Context context;
     /**
      * The empty list is replaced by the constructor's argument. Items are read from that list on
      * every getView, so later changes to it appear on the next redraw.
      */
     List<MemberBean.GoodsBean> mylist = new ArrayList<>();


    public DetailedAdapter(List<MemberBean.GoodsBean> mylist, Context context) {
        this.context=context;
        this.mylist=mylist;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.detailed_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MemberBean.GoodsBean goodsBean = mylist.get(position);
        LoadImageUtil.load(context,goodsBean.getThumb(),viewHolder.detailedImage);
        viewHolder.detailedType.setText(goodsBean.getCateName());
        viewHolder.detailedTitle.setText(goodsBean.getTitle());
        if(goodsBean.getSpecsItems().size()!=0){
            String newoption="";
            // Each value is prepended, so the line lists values in reverse with a trailing space:
            // values "red" then "XL" give "XL red ".
            for (int i = 0; i <goodsBean.getSpecsItems().size(); i++) {
                 newoption=goodsBean.getSpecsItems().get(i).getValue()+" "+newoption;
            }
            viewHolder.detailedNewoptiontitle.setText(newoption);
            // Only the first two specs get name/value slots, each name followed by ":".
            viewHolder.detailedSpecsName1.setText(goodsBean.getSpecsItems().get(0).getName()+":");
            viewHolder.detailedSpecsValue1.setText(goodsBean.getSpecsItems().get(0).getValue());
            if(goodsBean.getSpecsItems().size()>=2){
                viewHolder.detailedSpecsName2.setText(goodsBean.getSpecsItems().get(1).getName()+":");
                viewHolder.detailedSpecsValue2.setText(goodsBean.getSpecsItems().get(1).getValue());
            } else {
                // Cleared because a recycled row may still hold another item's second spec.
                viewHolder.detailedSpecsName2.setText("");
                viewHolder.detailedSpecsValue2.setText("");
            }
        } else {
            viewHolder.detailedNewoptiontitle.setText("");
            viewHolder.detailedSpecsName1.setText("");
            viewHolder.detailedSpecsValue1.setText("");
            viewHolder.detailedSpecsName2.setText("");
            viewHolder.detailedSpecsValue2.setText("");
        }



        // marketprice is shown as the current price and productprice as the original, each
        // prefixed with "¥"; quantity is prefixed with "x".
        viewHolder.detailedPresentprice.setText("¥"+goodsBean.getMarketprice());
        viewHolder.detailedYuanprice.setText("¥"+goodsBean.getProductprice());
        viewHolder.detailedItemNum.setText("x"+goodsBean.getTotal());
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing rather than
        // adding to the existing ones.
        viewHolder.detailedYuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        return convertView;
    }



    /**
     * Fields are package-private so the generated binder in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.detailed_image)
        ImageView detailedImage;
        @Bind(R.id.detailed_type)
        TextView detailedType;
        @Bind(R.id.detailed_title)
        TextView detailedTitle;
        @Bind(R.id.detailed_newoptiontitle)
        TextView detailedNewoptiontitle;
        @Bind(R.id.detailed_specs_name1)
        TextView detailedSpecsName1;
        @Bind(R.id.detailed_specs_value1)
        TextView detailedSpecsValue1;
        @Bind(R.id.detailed_specs_name2)
        TextView detailedSpecsName2;
        @Bind(R.id.detailed_specs_value2)
        TextView detailedSpecsValue2;
        @Bind(R.id.detailed_specs_linear)
        LinearLayout detailedSpecsLinear;
        @Bind(R.id.detailed_presentprice)
        TextView detailedPresentprice;
        @Bind(R.id.detailed_yuanprice)
        TextView detailedYuanprice;
        @Bind(R.id.detailed_item_num)
        TextView detailedItemNum;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
