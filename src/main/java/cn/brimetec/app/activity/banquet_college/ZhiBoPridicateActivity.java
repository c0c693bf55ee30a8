/*
 * Builds a tabbed page of course lists for one category: it asks for the category's children, then
 * creates an 'all' tab plus one tab per child, each backed by a ZhiBoListContentFragment in course
 * mode. onCreate reads the category id and level, sets cate and sends request 1085. The reply's
 * parsed NavBean entries go to getDataFinished, which fills the inherited titles and mFragments
 * along with typeArray and then calls initPage.
 */
package cn.brimetec.app.activity.banquet_college;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.DefaultTypeBean;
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

public class ZhiBoPridicateActivity extends ZBTabLayoutWithSelectBarActivity {

    /**
     * Returned by getTypeBeans; filled only in getDataFinished, where the first entry is the only
     * one marked selected.
     */
    private ArrayList<DefaultTypeBean> typeArray = new ArrayList<>();
    private String id = "";
    private String label = "" ;
    private String level = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("CategoryId");
        level = getIntent().getStringExtra("level");
        globalTitleText.setText(label);
        cate = id;
        doNet();
    }

    @Override
    public void setThemeColor(LinearLayout titleLayout) {

    }

    @Override
    public ArrayList<DefaultTypeBean> getTypeBeans() {
        return typeArray;
    }

    @Override
    public void setLabelText(TextView globalTitleText) {
        // The title comes from the videoTitle intent extra and is also kept in label.
        label = getIntent().getStringExtra("videoTitle");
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

    CallBack callBack = new CallBack(){

        @Override
        public void onSuccess(short flag, Object arg1) {

            dismissLoadingDialog();

            switch (flag){
                case 1085:
                    try {
                        // The reply's data array holds the child categories.
                        JSONArray jsonData = new JSONObject(((ArrayList)arg1 ).get(1).toString()).optJSONArray("data");
                        List<NavBean> navBeans = (List) JSONHelper.parseCollection(jsonData , List.class , NavBean.class);
                        getDataFinished(navBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                break ;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    private void doNet(){
        showLoadingDialog();
        Map<String , String> map3 = new HashMap<String, String>();
        map3.put(constManage.APPI , constManage.APPID);
        map3.put(constManage.APPR , constManage.TOOL_FACTORY_GET_CHILD_LIST);
        map3.put("cates" , id);
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL,
                map3, callBack);
    }

    private void getDataFinished(List<NavBean> navBeans) {
        // The first tab uses the parent id, so it lists the whole category; with three children
        // the result is four titles, four fragments and four type beans.
        titles.add("全部");
        mFragments.add(ZhiBoListContentFragment.getInstance(id , level , "宴学院"));
        typeArray.add(new DefaultTypeBean("全部" , id , true));
        for (NavBean item : navBeans) {
            titles.add(item.getName());
            // Every child tab gets the first child's level, not its own; an empty reply skips the
            // loop, so get(0) is never reached and only the first tab exists.
            mFragments.add(ZhiBoListContentFragment.getInstance(item.getId() , navBeans.get(0).getLevel() , "宴学院"));
            typeArray.add(new DefaultTypeBean(item.getName() , item.getId() , false));
        }
        // initPage runs only after all three lists are filled, so it sees every tab at once.
        initPage();
    }
}
