/*
 * Shows a tabbed list for one category passed in through the intent: an "all" tab, then one tab
 * per child category fetched from the server. onCreate reads the id and level extras, picks a
 * title and calls doNet to post the child-list request. The callback parses the reply and hands it
 * to getDataFinished, which fills titles, fragments and type beans in matching order before
 * initPage. Back presses reach the listening fragments before the video player, and videos are
 * released on pause.
 */
package cn.brimetec.app.activity.ysj;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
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

public class YsjListActivity extends TabLayoutWithSelectBarActivity {


    /**
     * Tab descriptors handed to the base class through getTypeBeans, kept in the same order as
     * titles and mFragments; only the first, "all" entry is created selected.
     */
    private ArrayList<DefaultTypeBean> typeArray = new ArrayList<>();

    private String id = "";
    private String label = "";
    private String level = "";

    private List<OnVideoActivityActionListener> listeners=new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        level=getIntent().getStringExtra("level");
        // Ids outside these cases leave label as it was, so the title then shows whatever label
        // already held.
        switch (id) {
            case "1367":
                label = "3D婚礼场景";
                break;
            case "1368":
                label = "3D全息舞美";
                break;
            case "1369":
                label = "裸眼3D秀";
                break;
            case "1370":
                label = "主题套系";
                break;
            case "1371":
                label = "高清LED素材";
                break;
            case "1372":
                label = "主题宴会";
                break;
            case "1374":
                label = " 普通LED素材";
                break;
            case "1463":
                label = " 发布会";
                break;
        }
        globalTitleText.setText(label);
        doNet();
    }

    @Override
    public void setThemeColor(LinearLayout titleLayout) {
        titleLayout.setBackgroundColor(Color.parseColor("#2BD370"));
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
        return R.drawable.shape_tag_type_select_ysj;
    }

    @Override
    public int getSelectBarTextColor() {
        return R.color.tag_type_select_text_color_ysj;
    }

    /**
     * The cates parameter carries the category id from the intent, and flag 1085 tags the request
     * so callBack.onSuccess can pick its branch. The loading dialog shown here is dismissed by
     * each of the three callback methods.
     */
    private void doNet() {
        //获取顶部分类栏目
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        params.put("cates",id);
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, params, callBack);
    }

    /**
     * Builds tab 0 as "all", reusing the activity's own id and level, then appends one tab per
     * child in list order. With two children, titles, mFragments and typeArray each grow by three
     * entries at matching indexes. An empty list still yields the single "all" tab. A second call
     * would append another set rather than replace the first.
     */
    private void getDataFinished(List<NavBean> classifies) {
        titles.add("全部");
        Fragment allFragment =YsjListContentFragment.getInstance(id,level);
        mFragments.add(allFragment);
        if(allFragment instanceof OnVideoActivityActionListener){
            listeners.add((OnVideoActivityActionListener) allFragment);
        }
        typeArray.add(new DefaultTypeBean("全部", id, true));
        for (NavBean item : classifies) {
            titles.add(item.getName());
            // Every child tab gets the level of the first child; get(0) only runs inside the loop,
            // so the list has at least one item here.
            Fragment fragment=YsjListContentFragment.getInstance(item.getId(), classifies.get(0).getLevel());
            if(fragment instanceof OnVideoActivityActionListener){
                listeners.add((OnVideoActivityActionListener) fragment);
            }
            mFragments.add(fragment);
            typeArray.add(new DefaultTypeBean(item.getName(), item.getId(), false));
        }
        initPage();
    }

    @Override
    public void onBackPressed() {
        // Listeners are notified first. Then JZVideoPlayer.backPress reports whether it consumed
        // the press, and only when it did not does the default back handling run.
        for (OnVideoActivityActionListener listeners:listeners) {
            listeners.onBackPress();
        }
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object obj) {
            dismissLoadingDialog();
            switch (flag) {
                case 1085:
                    try {
                        // The reply object is a list whose element at index 1 holds the JSON text.
                        // A JSONException is only printed, which leaves the page with no tabs.
                        JSONArray jsonArray = new JSONObject(((ArrayList) obj).get(1).toString()).optJSONArray("data");
                        List<NavBean> classifyBeans = (List) JSONHelper.parseCollection(jsonArray, List.class, NavBean.class);
                        getDataFinished(classifyBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        @Override
        public void onFailure(short flag, String code) {
            // Failure and empty replies only close the dialog, so no tabs are built.
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
}
