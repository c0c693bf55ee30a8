/*
 * Shows a search screen: onCreate inflates the layout, binds its views and pads the title bar, and
 * one click handler either closes the screen or shows a message.
 */
package cn.brimetec.app.activity.banquet_college;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.yang.base.widgets.GridViewForScrollView;

public class ZhiBoSearch extends BaseActivity {

    @Bind(R.id.search_fh_layout)
    LinearLayout searchFhLayout;
    @Bind(R.id.search_editview)
    EditText searchEditview;
    @Bind(R.id.search_action_cancel)
    TextView searchActionCancel;
    @Bind(R.id.search_title_layout)
    LinearLayout searchTitleLayout;
    @Bind(R.id.search_shop_qb_linear)
    LinearLayout searchShopQbLinear;
    @Bind(R.id.search_shop_list)
    ListViewForScrollView searchShopList;
    @Bind(R.id.search_shop_linear_qbsp1)
    LinearLayout searchShopLinearQbsp1;
    @Bind(R.id.search_shop_list_message)
    GridViewForScrollView searchShopListMessage;
    @Bind(R.id.search_shop_linear_qbsp2)
    LinearLayout searchShopLinearQbsp2;

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_zhibo);
        // Binding has to follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        // Above API level 19 the title bar gets top padding equal to getStatuesHeight(), with the
        // other three sides set to zero.
        if (Build.VERSION.SDK_INT > 19) {
            int height = getStatuesHeight();
            searchTitleLayout.setPadding(0, height, 0, 0);
        }
    }

    @OnClick({R.id.search_fh_layout, R.id.search_action_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_fh_layout:
                // The back layout just closes the activity.
                finish();
                break;
            case R.id.search_action_cancel:
                // Cancel only passes "search" to newUtils.show; the edit text is neither read nor
                // cleared.
                newUtils.show("search");
                break;
        }
    }
}
