/*
 * Lists the goods of an order grouped by shop, from the MemberBean list passed in the intent extra
 * member. initview copies that list into datalist and gives it to a CommonAdapter. Its convert
 * fills one row per shop: the shop name is shown, the selection checkbox and group layout are
 * hidden, and a nested list shows that shop's goods through DetailedAdapter.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.adapter.DetailedAdapter;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.MemberBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.ListViewForScrollView;

import java.util.ArrayList;

public class DetailedActivity extends BaseActivity {
    @Bind(R.id.detailed_list)
    ListView detailedList;
    private ArrayList<MemberBean> datalist = new ArrayList<>();
    private CommonAdapter<MemberBean> dataCommadapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("商品清单");
        initview();
    }

    @Override
    protected void initData() {

    }


    public void initview() {
        // When the extra is missing, the error message is shown and the list is left without an
        // adapter.
        ArrayList<MemberBean> list = getIntent().getParcelableArrayListExtra("member");
        if (list == null) {
            newUtils.show("数据错误");
            return;
        }
        // Clearing first means a repeated call does not add duplicate rows.
        datalist.clear();
        datalist.addAll(list);
        dataCommadapter = new CommonAdapter<MemberBean>(this, datalist, R.layout.parent_layout) {

            @Override
            public void convert(ViewHolder mHolder, final MemberBean item, int position) {

                mHolder.setText(R.id.tv_title_parent, item.getShopname());//店铺名
                CheckBox id_cb_select_parent = (CheckBox) mHolder.getConvertView().findViewById(R.id.id_cb_select_parent);//店铺checkbox
                LinearLayout pendcust_list_group_layout = (LinearLayout) mHolder.getConvertView()
                        .findViewById(R.id.pendcust_list_group_layout);//店铺布局
                // The checkbox and group layout of the shared row layout are hidden, so this
                // screen only displays and offers no selection.
                pendcust_list_group_layout.setVisibility(View.GONE);
                id_cb_select_parent.setVisibility(View.GONE);
                ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);//商品列表
                // A new DetailedAdapter is made each time a row is bound, so a reused row view
                // shows the goods of its current shop.
                DetailedAdapter adapter = new DetailedAdapter(item.getGoods(), DetailedActivity.this);
                shopping_item_listview.setAdapter(adapter);
            }
        };
        detailedList.setAdapter(dataCommadapter);
    }
}
