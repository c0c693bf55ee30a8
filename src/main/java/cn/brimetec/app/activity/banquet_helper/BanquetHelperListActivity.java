/*
 * Shows one banquet helper category as a row of tabs, one per child category plus a leading all
 * tab, each backed by a content fragment. start packs id, label, level and flag into the intent;
 * onCreate reads them, sets the title from a fixed id-to-name table and posts request 1085 for the
 * category's children. The callback parses the reply into NavBeans, and getDataFinished fills the
 * inherited titles and mFragments lists and typeArray in step, then calls initPage. flag decides
 * in getContentFragment which fragment class and numeric arguments every tab uses.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.DefaultTypeBean;
import cn.brimetec.app.activity.common.TabLayoutWithSelectBarActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.NavBean;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanquetHelperListActivity extends TabLayoutWithSelectBarActivity {



    /**
     * Tab descriptors returned by getTypeBeans; kept index-aligned with titles and mFragments, and
     * only the first one, the all tab, is created selected.
     */
    private ArrayList<DefaultTypeBean> typeArray = new ArrayList<>();
    private String id = "";
    private String label = "";
    private String level = "";
    /**
     * Values for the flag extra; getContentFragment maps each to a fragment class and its
     * arguments, and any value outside 1 to 7 is handled like FLAG_NORMAL.
     */
    private final int FLAG_NORMAL = 1;
    //音乐
    private final int FLAG_MUSIC = 2;
    private final int FLAG_PICTURE_NUM_3 = 3;
    private final int FLAG_PICTURE_NUM_2 = 4;
    private final int FLAG_EXAM = 5;
    private final int FLAG_HLXHS = 6;
    private final int FLAG_JBFA = 7;

    private int flag = FLAG_NORMAL;

    public BanquetHelperListActivity() {
    }

    @Override
    public void setThemeColor(LinearLayout title) {
        title.setBackgroundColor(getResources().getColor(R.color.banquet_helper_color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // id must be present: a switch on a null String throws NullPointerException, and start
        // always puts it.
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        flag = getIntent().getIntExtra("flag", FLAG_NORMAL);
        // Fixed category names for the known ids; any other id leaves label as it was, so the
        // title shows that value.
        switch (id) {
            case "1185":
                label = "场布设计";
                break;
            case "1186":
                label = "脚本方案";
                break;
            case "1187":
                label = "黄道吉日";
                break;
            case "1188":
                label = "宴会音乐";
                break;
            case "1403":
                label = "营销案例";
                break;
            case "1404":
                label = "宴会菜单";
                break;
            case "1405":
                label = "灵感图欣赏";
                break;
            case "1406":
                label = "婚礼秀会销";
                break;
        }
        // globalTitleText is a static inherited field, the same one setTitleName writes.
        globalTitleText.setText(label);
        // The tabs are built only after the request answers, so until then the screen has none.
        doNet();
    }

    @Override
    public ArrayList<DefaultTypeBean> getTypeBeans() {
        return typeArray;
    }

    @Override
    public void setLabelText(TextView titleText) {
        // Overwrites label with the caller's extra, the same field onCreate's id table writes;
        // whichever runs last decides what label holds.
        label = getIntent().getStringExtra("label");
        titleText.setText(label);
    }

    /**
     * Static, so code outside the instance can retitle the open screen; it does nothing while the
     * static title view is null.
     */
    public static void setTitleName(String name) {
        if (globalTitleText != null) globalTitleText.setText(name);
    }

    @Override
    public int getSelectBarColor() {
        //设置选中背景颜色 drawable id
        return R.drawable.shape_tag_type_select_yhzs;
    }

    @Override
    public int getSelectBarTextColor() {
        //设置选中背景文字颜色 color id
        return R.color.tag_type_select_text_color_yhzs;
    }

    private void doNet() {
        // Dismissed again by each callback path, whether the request succeeds, fails or returns no
        // data.
        showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put(constManage.APPI, constManage.APPID);
        param.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        // Asks for the children of the current category id; 1085 is the request code the callback
        // switches on.
        param.put("cates", id);
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, param, callBack);
    }

    private void getDataFinished(List<NavBean> data) {
        // The leading all tab uses the parent id and level.
        titles.add("全部");
        mFragments.add(getContentFragment(id, level));
        typeArray.add(new DefaultTypeBean("全部", id, true));

        // With an empty list the loop never runs, so only the all tab exists and data.get(0) is
        // never reached.
        for (NavBean bean : data) {
            titles.add(bean.getName());
            // Each child tab takes its level from the first child, not from its own bean.
            mFragments.add(getContentFragment(bean.getId(), data.get(0).getLevel()));
            typeArray.add(new DefaultTypeBean(bean.getName(), bean.getId(), false));
        }
        // Runs only after the three lists are filled in the same order, so entry i in each
        // describes the same tab.
        initPage();
    }

    /**
     * The parameter id shadows the field, so each tab gets the id it was called with. For example,
     * flag 4 yields an image fragment with arguments 2 and 4, while flag 5 gives the same class
     * with 2 and 5.
     */
    private Fragment getContentFragment(String id, String level) {
        BaseFragmentRefresh content;
        switch (flag) {
            case FLAG_MUSIC:
                content = BanquetHelperMusicFragment.getInstance(id, level);
                break;
            case FLAG_PICTURE_NUM_3:
                content = BanquetHelperImageFragment.getInstance(id, level, 3, 3);
                break;
            case FLAG_PICTURE_NUM_2:
                content = BanquetHelperImageFragment.getInstance(id, level, 2, FLAG_PICTURE_NUM_2);
                break;
            case FLAG_EXAM:
                content = BanquetHelperImageFragment.getInstance(id, level, 2, FLAG_EXAM);
                break;
            case FLAG_HLXHS:
                // FLAG_HLXHS and FLAG_JBFA share one fragment class and differ only in the last
                // argument, 2 versus 1; FLAG_NORMAL uses it with 1 and 1.
                content=BanquetHelpHlxhxFragment.getInstance(id,level,2,2);
                break;
            case FLAG_JBFA:
                content=BanquetHelpHlxhxFragment.getInstance(id,level,2,1);
                  break;
            case FLAG_NORMAL:
            default:
                content = BanquetHelpHlxhxFragment.getInstance(id, level, 1,1);
                break;
        }
        return content;
    }

    /**
     * Entry point for opening the screen; every extra put here is read in onCreate or
     * setLabelText.
     */
    public static void start(Context context, String id, String label, String level, int flag) {
        Intent intent = new Intent(context, BanquetHelperListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("label", label);
        intent.putExtra("level", level);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short requestCode, Object response) {
            dismissLoadingDialog();
            switch (requestCode) {
                case 1085:
                    try {
                        // The response is a list whose element at index 1 holds the JSON text;
                        // optJSONArray gives null when there is no data key.
                        JSONArray dataArray = new JSONObject(((ArrayList) response).get(1).toString()).optJSONArray("data");
                        // Converts each array entry to a NavBean; the raw cast matches the
                        // List.class argument.
                        List<NavBean> classifies = (List) JSONHelper.parseCollection(dataArray, List.class, NavBean.class);
                        getDataFinished(classifies);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short requestCode, String msg) {
            // Failure and empty replies only close the dialog, so no tabs are added.
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short requestCode) {
            dismissLoadingDialog();
        }
    };
}
