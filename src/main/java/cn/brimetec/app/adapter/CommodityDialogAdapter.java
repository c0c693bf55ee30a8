/*
 * Shows a product's spec groups as rows, each row a title over a grid of options, and marks
 * options unavailable when their spec combination has stock "0". getView binds a row and puts a
 * click listener on its grid. A click checks one option in that group, then isStock recomputes
 * every option's select flag from all checked ids and the combination list, and the listener is
 * told of the choice. The check and select flags live on the shared beans, so they persist between
 * getView calls and notifyDataSetChanged redraws from them.
 */
package cn.brimetec.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.bean.CommodityDialogBean;
import cn.brimetec.app.bean.CommodityZHBean;
import cn.brimetec.app.widget.CustomGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommodityDialogAdapter extends BaseAdapter {

    private List<CommodityDialogBean> list;
    /**
     * Combinations; each has a title, a stock string and a specs string of option ids joined by
     * "_".
     */
    private List<CommodityZHBean> zhlistbean;
    private Context context;
    /**
     * Receives the chosen option; it is called without a null check, so it must be set before the
     * first click.
     */
    FlowListener folwListener;

    public CommodityDialogAdapter(Context context, List<CommodityDialogBean> list,List<CommodityZHBean> zhlistbean) {
        this.list = list;
        this.zhlistbean=zhlistbean;
        this.context = context;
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
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.commodity_addcars_item, null);
            viewHolder.addcars_dialog_item_title = (TextView) convertView.findViewById(R.id.addcars_dialog_item_title);
            viewHolder.addcars_dialog_item_grid = (CustomGridView) convertView.findViewById(R.id.addcars_dialog_item_grid);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.addcars_dialog_item_title.setText(list.get(index).getTitle());
        // The column count follows the length of the group's first option title, so a group needs
        // at least one option. A 12-character title is over 10 but not over 15, so it gets 3
        // columns; 21 or more characters gets 1.
        if(list.get(index).getItems().get(0).getTitle().length()>20){
            viewHolder.addcars_dialog_item_grid.setNumColumns(1);

        }else if(list.get(index).getItems().get(0).getTitle().length()>15){
            viewHolder.addcars_dialog_item_grid.setNumColumns(2);

        }else if(list.get(index).getItems().get(0).getTitle().length()>10){
            viewHolder.addcars_dialog_item_grid.setNumColumns(3);
        }else {
            viewHolder.addcars_dialog_item_grid.setNumColumns(5);
        }
        CommentsGridflowAdapter mGridAdapter = new CommentsGridflowAdapter(context, list.get(index).getItems());
        viewHolder.addcars_dialog_item_grid.setAdapter(mGridAdapter);

        //比较商品的属性用的
        if(list.size()==1){

            // With a single group each option is a whole combination. Options are matched to
            // combinations by title and marked unavailable when that combination's stock is "0";
            // with more groups isStock does this instead.
            for (int z = 0; z < zhlistbean.size(); z++) {
                for (int k = 0; k < list.get(index).getItems().size(); k++) {
                    if (list.get(index).getItems().get(k).getTitle().equals(zhlistbean.get(z).getTitle())) {
                        if (zhlistbean.get(z).getStock().equals("0")) {
                            list.get(index).getItems().get(k).setSelect(true);
                        } else {
                            list.get(index).getItems().get(k).setSelect(false);
                        }

                    }else{
                        Log.e("eeeeeeeee",zhlistbean.get(z).getStock());
                    }
                }
            }
        }
        viewHolder.addcars_dialog_item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A set select flag means the option is unavailable, so clicks on it do nothing.
                if (!list.get(index).getItems().get(position).isSelect()) {

                    // Clearing the whole group first keeps at most one checked option per group.
                    // isStock relies on this when it counts checked ids against groups.
                    for (int i = 0; i < list.get(index).getItems().size(); i++) {
                        list.get(index).getItems().get(i).setCheck(false);
                    }
                    list.get(index).getItems().get(position).setCheck(true);

                    if(list.size()!=1){
                        isStock(index);
                    }

                    // isStock may uncheck the clicked option when the combination it completes is
                    // out of stock, so the listener is told only if the option is still checked.
                    if (list.get(index).getItems().get(position).isCheck() == true) {
                        folwListener.folwbean(list.get(index).getItems().get(position).getTitle(), index);
                    }
                    notifyDataSetChanged();

                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        TextView addcars_dialog_item_title;
        CustomGridView addcars_dialog_item_grid;
    }

    /**
     * Callback to the host with the chosen option's title and its group index.
     */
    public interface FlowListener {
        void folwbean(String type, int index);
    }

    public void isStock(int pos){
        // Checked ids from every group are sorted as strings, so "10" comes before "9". A
        // combination matches only if its specs lists ids in that same order.
        List<String> selectList = new ArrayList<>();
        for (CommodityDialogBean dialogBean : list) {
            for (CommodityDialogBean.ItemsBean itemsBean : dialogBean.getItems()) {
                if(itemsBean.isCheck()) {
                    selectList.add(itemsBean.getId());
                }
            }
        }

        Collections.sort(selectList);
        List<String> tempList=new ArrayList<>();
        String tempStr="";
        // All flags are cleared first, so options become available again once a conflicting check
        // is gone.
        for (CommodityDialogBean dialogBean : list) {
            for (CommodityDialogBean.ItemsBean itemsBean : dialogBean.getItems()) {
                itemsBean.setSelect(false);
            }
        }
        // When every group has a check, tempStr joins all sorted checked ids but the last. Each
        // candidate then replaces its own group's checked id and the ids are sorted again.
        if(list.size()<=selectList.size()) {
            for (int i = 0; i < selectList.size() - 1; i++) {
                tempStr += "_" + selectList.get(i);
            }
            if(tempStr.length() != 0){
                tempStr=tempStr.substring(1,tempStr.length());
            }
        }
        Log.e("bbbbbbbbb","tempStr="+tempStr);
        for (CommodityZHBean commodityZHBean : zhlistbean) {
            for (CommodityDialogBean dialogBean : list) {

                for (CommodityDialogBean.ItemsBean itemsBean1 : dialogBean.getItems()) {
                    String IdStr = "";
                    tempList.clear();
                    tempList.addAll(selectList);
                    //比较长度，得到一个最后那个位置的拼接id
                    if(list.size()>selectList.size()) {
                        tempList.add(itemsBean1.getId());
                        Collections.sort(tempList);
                        for (String trmpStr : tempList) {
                            IdStr += "_" + trmpStr;
                        }
                        if(IdStr.length() != 0){
                            IdStr=IdStr.substring(1,IdStr.length());
                        }



                    }else if(tempStr.length() != 0){
                    // When every group is checked, the candidate's whole group is removed and the
                    // candidate put in its place. With 1 and 3 checked, candidate 4 of group B
                    // gives "1_4" and candidate 2 of group A gives "2_3". A checked candidate
                    // reproduces the current choice.
                    for (CommodityDialogBean.ItemsBean itemsBean2 : dialogBean.getItems()) {
                        tempList.remove(itemsBean2.getId());
                    }
                    tempList.add(itemsBean1.getId());
                    Collections.sort(tempList);
                    for (String trmpStr : tempList) {
                        IdStr += "_" + trmpStr;
                    }
                    IdStr=IdStr.substring(1,IdStr.length());
                }
                    Log.e("aaaaaaaaaaaaa","IdStr="+IdStr+"zhlistbean="+zhlistbean.size()+"selectList="+selectList.size());
                    //判断拼接的id是否有库存，
                    if (commodityZHBean.getSpecs().equals(IdStr)&&commodityZHBean.getStock().equals("0")) {
                        itemsBean1.setSelect(true);
                        itemsBean1.setCheck(false);
                    }
                }
            }
        }

    }
    public void setFolwListener(FlowListener listener) {
        this.folwListener = listener;
    }
}
