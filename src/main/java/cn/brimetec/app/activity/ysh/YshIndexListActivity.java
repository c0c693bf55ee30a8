/*
 * Activity that shows one category's goods as swipeable tabs. It reads a category id and level
 * from the launching intent, picks a fixed title for four known ids, and asks the server for that
 * category's child categories. When the reply arrives, getDataFinished adds a leading all-goods
 * tab and then one tab per child. It appends each tab to the parent's titles, fragments and type
 * lists in step, then calls initPage. Each tab is a YshListContentFragment that loads its own
 * goods, and the two title-bar buttons open the cart and the message screen.
 */
package cn.brimetec.app.activity.ysh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.DefaultTypeBean;
import cn.brimetec.app.activity.common.TabLayoutWithSelectBarActivity;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.bean.NavBean;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YshIndexListActivity extends TabLayoutWithSelectBarActivity {

    @Bind(R.id.tab_layout_with_select_bar_shopping_car)
    ImageButton tabLayoutWithSelectBarShoppingCar;
    @Bind(R.id.tab_layout_with_select_bar_title_right)
    ImageButton tabLayoutWithSelectBarTitleRight;

    /**
     * Filled only in getDataFinished and handed to the parent through getTypeBeans; it stays empty
     * until the category reply has been parsed.
     */
    private ArrayList<DefaultTypeBean> typeArray = new ArrayList<>();
    private String id = "";
    private String label = "";
    private String level = "";


    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        // Ids other than these four leave label at its current value, and that value is then shown
        // as the title.
        switch (id) {
            case "1189":
                label = "宴会干货调料";
                break;
            case "1190":
                label = "宴会海鲜水产";
                break;
            case "1198":
                label = "宴会冻品冷鲜";
                break;
            case "1199":
                label = "创意半成品食材";
                break;
        }
        globalTitleText.setText(label);
        doNet();
    }

    @Override
    public void setThemeColor(LinearLayout titleLayout) {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.ysh_color_black));
    }

    @Override
    public ArrayList<DefaultTypeBean> getTypeBeans() {
        return typeArray;
    }

    @Override
    public void setLabelText(TextView globalTitleText) {
        // Takes the title from the intent's "label" extra instead of the id mapping used in
        // onCreate.
        label = getIntent().getStringExtra("label");
        globalTitleText.setText(label);
    }

    @Override
    public int getSelectBarColor() {
        return R.drawable.shape_tag_type_select_ysh;
    }

    @Override
    public int getSelectBarTextColor() {
        return R.color.tag_type_select_text_color_ysh;
    }

    private void doNet() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        params.put("cates", id);
        // Flag 1085 comes back unchanged in the callback and selects the case that builds the
        // tabs.
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, params, callBack);
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1085:  //获取分类列表
                    try {
                        // The response data is a list whose element at index 1 holds the JSON
                        // text, and its "data" array holds the child categories. A JSONException
                        // is only printed, so no tabs are built.
                        JSONArray jData = (new JSONObject(((ArrayList) data).get(1).toString())).optJSONArray("data");
                        List<NavBean> list = (List) JSONHelper.parseCollection(jData, List.class, NavBean.class);
                        getDataFinished(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    private void getDataFinished(List<NavBean> classifies) {
        // The all-goods tab uses the parent category's own id and level. Titles, fragments and
        // type beans are appended in the same order, so index i refers to the same tab in all
        // three.
        titles.add("全部");
        mFragments.add(YshListContentFragment.getInstance(id, level));
        typeArray.add(new DefaultTypeBean("全部", id, true));
        for (NavBean bean : classifies) {
            titles.add(bean.getName());
            // Every child tab takes the level of the first child, not its own. With an empty list
            // the loop never runs, so get(0) is not reached and only the all-goods tab exists.
            mFragments.add(YshListContentFragment.getInstance(bean.getId(), classifies.get(0).getLevel()));
            typeArray.add(new DefaultTypeBean(bean.getName(), bean.getId(), false));
        }
        // initPage runs only after all three lists are complete.
        initPage();
    }

    @OnClick({R.id.tab_layout_with_select_bar_shopping_car, R.id.tab_layout_with_select_bar_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_layout_with_select_bar_shopping_car:
                startActivity(new Intent(YshIndexListActivity.this, ShoppingCarActivity.class));
                break;
            case R.id.tab_layout_with_select_bar_title_right:
                // The message screen receives position as the string "0", not as an int extra.
                Intent intent1 = new Intent(this, MessageActivity.class);
                intent1.putExtra("position", "0");
                startActivity(intent1);
                break;
        }
    }
}
