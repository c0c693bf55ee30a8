/*
 * Shows a tabbed list of items for one category, chosen by the id in the launching intent.
 * onCreate reads id and level from the intent, picks a fixed title for known ids and sends a
 * child-category request tagged 1085. The callback parses the reply into NavBean entries, and
 * getDataFinished builds an all-items tab for the category itself followed by one tab per child.
 * Tabs come from the inherited titles and mFragments lists plus typeArray, which are appended to
 * in step and then handed to initPage, so no page exists until the request succeeds.
 */
package cn.brimetec.app.activity.toolFactory;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.DefaultTypeBean;
import cn.brimetec.app.activity.common.TabLayoutWithSelectBarActivity;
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

public class ToolFactoryListActivity extends TabLayoutWithSelectBarActivity{

    /**
     * Holds one DefaultTypeBean per tab, index-aligned with titles and mFragments; it stays empty
     * until the request succeeds, and only its first entry is marked selected.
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
        level=getIntent().getStringExtra("level");
        // Switching on a String throws NullPointerException when the intent has no id extra; an id
        // not listed here leaves label as it was.
        switch (id){
            case "1206":
                label = "创意主题套系";
                break;
            case "1208":
                label = "绢花花艺创意";
                break;
            case "1210": //道具大世界
                label = "道具大世界";
                break;
            case "1211":
                label = "智能机械道具";
                break;
            case "1540":
                label = "铁艺道具";
                break;
            case "1541":
                label = "灯饰道具";
                break;
            case "1535":
                label = "桌花路引";
                break;
            //中式道具
            case "1548":
                label = "中式道具";
                break;
        }
        // Runs after super.onCreate, so the label chosen above replaces any title text set
        // earlier.
        globalTitleText.setText(label);
        doNet();
    }

    @Override
    public void setThemeColor(LinearLayout titleLayout) {
        titleLayout.setBackgroundColor(Color.parseColor("#3295EB"));
    }

    @Override
    public ArrayList<DefaultTypeBean> getTypeBeans() {
        return typeArray;
    }

    @Override
    public void setLabelText(TextView globalTitleText) {
        label = getIntent().getStringExtra("label");
        globalTitleText.setText(label);
    }

    @Override
    public int getSelectBarColor() {
        return R.drawable.shape_tag_type_select;
    }

    @Override
    public int getSelectBarTextColor() {
        return R.color.tag_type_select_text_color;
    }

    private void doNet() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        params.put("cates", id);
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, params, callBack);
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // The loading dialog is dismissed on every outcome, including flags the switch
            // ignores.
            dismissLoadingDialog();

            ArrayList<Object> objects;
            JSONObject jsonObject;
            List<NavBean> navBeans;
            JSONArray dataArray;
            switch (flag) {
                //获取二级分类最顶级分类列表
                case 1085:
                    objects = (ArrayList<Object>) data;
                    try {
                        // The payload is read as a list whose second element is the JSON reply
                        // text, and its data array becomes the NavBean list. A JSONException is
                        // only printed, leaving the screen with no tabs.
                        jsonObject = new JSONObject(objects.get(1).toString());
                        dataArray = jsonObject.optJSONArray("data");
                        navBeans = (List<NavBean>) JSONHelper.parseCollection(dataArray, List.class, NavBean.class);
                        getDataFinished(navBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String error_msg) {
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };


    private void getDataFinished(List<NavBean> classifies) {
        titles.add("全部");
        mFragments.add(ToolFactoryListContentFragment.getInstance(id, level));
        typeArray.add(new DefaultTypeBean("全部", id, true));
        for (NavBean item : classifies) {
            titles.add(item.getName());
            // Each child fragment gets the level of the first child, not its own. With an empty
            // list the loop body never runs, so get(0) is not reached and only the all-items tab
            // is built; children A and B yield tabs 全部, A, B.
            mFragments.add(ToolFactoryListContentFragment.getInstance(item.getId(), classifies.get(0).getLevel()));
            typeArray.add(new DefaultTypeBean(item.getName(), item.getId(), false));
        }
        // initPage must come last, after all three lists hold the same number of entries.
        initPage();
    }


}
