/*
 * Lists the merchants the user follows and lets the user unfollow several of them at once.
 * initData loads a page under flag 1019, and the callback fills mylist from data.merchs. The
 * String events "0" and "1" on the default EventBus show or hide each row's checkbox and clear all
 * checks. Checking rows shows the collectFragQxgz bar while at least one row is checked.
 * follow_remove sends the checked follow ids under flag 1020; on success the checks are reset, the
 * bar is hidden and the list is reloaded through initData.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.ShoppHomeActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.FollowBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅界面
 */
public class FollowFragment extends BaseFragmentRefresh {

    /**
     * Bound in onCreateView; init sets its adapter and its item click listener.
     */
    @Bind(R.id.follow_frag_list)
    ListViewForScrollView followFragList;

    /**
     * Shown while at least one row is checked; hidden when none are, or after a successful
     * removal.
     */
    @Bind(R.id.collect_frag_qxgz)
    LinearLayout collectFragQxgz;

    @Bind(R.id.follow_remove)
    TextView follow_remove;
    CommonAdapter<FollowBean> commonAdapter;

    /**
     * Shared by the adapter, the checkbox listeners, the remove button and the callback; the check
     * and visibility flags on its FollowBean rows control what convert shows.
     */
    List<FollowBean> mylist;

    @Override
    protected int getLayoutId() {
        return R.layout.follow_frag;
    }

    @Override
    protected void initView() {

        init();
    }

    public void init() {
        mylist = new ArrayList<FollowBean>();
        commonAdapter = new CommonAdapter<FollowBean>(getActivity(), mylist, R.layout.follow_frag_list_item) {

            @Override
            public void convert(ViewHolder mHolder, FollowBean item, final int position) {
                mHolder.setText(R.id.follow_title_item, item.getMerchname());
                mHolder.loadImage(getActivity(), item.getLogo(), R.id.follow_item_image);
                CheckBox follow_item_check = (CheckBox) mHolder.getConvertView().findViewById(R.id.follow_item_check);
                LinearLayout item_commodity = (LinearLayout) mHolder.getConvertView().findViewById(R.id.item_commodity1);
                // The old listener is removed before setChecked, so restoring this row's state on
                // a recycled view cannot fire a listener that still writes to a different
                // position.
                follow_item_check.setOnCheckedChangeListener(null);
                mHolder.setChecked(R.id.follow_item_check,item.isCheck());
                // isVisi sets edit mode per row: false hides the checkbox and makes item_commodity
                // unclickable, and true shows the checkbox and makes it clickable.
                if (!item.isVisi()) {
                    follow_item_check.setVisibility(View.GONE);
                    item_commodity.setClickable(false);
                }else if (item.isVisi()){
                    follow_item_check.setVisibility(View.VISIBLE);
                    item_commodity.setClickable(true);
                }
                follow_item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // position is the one captured for this binding, so the flag is written to
                        // the row currently shown.
                        mylist.get(position).setCheck(isChecked);
                        int num = 0;
                        // Counting every checked row after each change keeps the bar in step: with
                        // one row checked, unchecking it gives 0 and hides the bar, and checking
                        // any row gives at least 1 and shows it.
                        for (int i = 0; i < mylist.size(); i++) {
                            if (mylist.get(i).isCheck()) {
                                num++;
                            }
                        }
                        if (num > 0) {
                            collectFragQxgz.setVisibility(View.VISIBLE);
                        } else {
                            collectFragQxgz.setVisibility(View.GONE);
                        }

                    }
                });


            }
        };

        followFragList.setAdapter(commonAdapter);

        followFragList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as the index into mylist, and the row's
                // merch_id is passed as merchId.
                FollowBean followBean = mylist.get(position);
                Intent intent = new Intent();
                intent.putExtra("merchId",followBean.getMerch_id()  );
                intent.setClass(mContext, ShoppHomeActivity.class);
                startActivity(intent);

            }
        });

        follow_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.FOLLOW_REMOVE);
                map.put("userId", AppContext.getInstance().getUserId_2());
                String goodId = "";
                for (int i = 0; i < mylist.size(); i++) {
                    if (mylist.get(i).isCheck()){
                        // Each checked id is put in front with a trailing comma, so checking ids 5
                        // and then 9 builds "9,5,".
                        goodId = mylist.get(i).getFollowid() + "," + goodId ;
                    }
                }
                // If nothing is checked, a prompt asks the user to pick items, and neither the
                // request nor the loading dialog starts.
                if (goodId.equals("")) {
                    showToast("请选择要删除的商品");
                    return;
                }
                showLoadingDialog();
                // substring drops the final comma and turns "9,5," into "9,5"; the empty case has
                // already returned, so the length here is at least 1.
                map.put("ids", goodId.substring(0 , goodId.length()-1));
                RequestManager.post(true, (short) 1020, ConstManage.TOTAL, map, callback);
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus通信  切换编辑状态
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFollowEvent(String index) {

        // "0" turns every row's checkbox on and "1" turns it off, and both clear all checks; any
        // other string, such as the one initData posts, changes no flags but still refreshes the
        // list.
        if (index.equals("0")){
            for (int i = 0; i < mylist.size(); i++) {
                mylist.get(i).setVisi(true);
                mylist.get(i).setCheck(false);
            }

        }else if (index.equals("1")){
            for (int i = 0; i < mylist.size(); i++) {
                mylist.get(i).setVisi(false);
                mylist.get(i).setCheck(false);
            }

        }
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        isFirst = false;

        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.FOLLOW);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("page", String.valueOf(page));
        // Flag 1019 selects the list-parsing case in the callback.
        RequestManager.post(true, (short) 1019, ConstManage.TOTAL, map, callback);
        // Posts a fixed String to every subscriber on the default bus, including this fragment
        // when it is registered; the string matches neither "0" nor "1".
        EventBus.getDefault().post("编辑");

    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object baseBean) {
            dismissLoadingDialog();
            switch (flag) {
                case 1019:
                    if (null != baseBean) {
                        try {
                            // When what equals 11, the old rows are dropped and the response
                            // replaces them; otherwise the page is appended.
                            if (what == 11) {
                                mylist.clear();
                            }

                            // Element 1 of the ArrayList response holds the JSON text, which is
                            // read as data.merchs.
                            JSONObject jsonObject = new JSONObject(((ArrayList) baseBean).get(1).toString());
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("merchs");
                            //将json转换成需要的对象，这里用到JSONHelper可自己写方法解析或者使用Gson解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FollowBean detailsBean = JSONHelper.parseObject(jsonArray.getJSONObject(i), FollowBean.class);
                                mylist.add(detailsBean);
                                
                            }
                            //如果有数据之前设置一下空数据的View（没数据时显示的View）
                            followFragList.setEmptyView(commonLayoutNoData);
                            commonAdapter.notifyDataSetChanged();
                            // Reports the total row count after merging, not just the new page.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }

                    break;
                // A successful removal clears every check, hides the bar and reloads; initData
                // sends 1019 again and shows the loading dialog again.
                case 1020:
                    if (null != baseBean) {
                        for (int i = 0; i < mylist.size(); i++) {
                            mylist.get(i).setCheck(false);
                        }
                        collectFragQxgz.setVisibility(View.GONE);
                        // Whether the reload replaces or appends rows depends on what, as in the
                        // 1019 case.
                        initData();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String errorMessage) {
            // Closes the dialog and passes the unchanged count to failureAfter; errorMessage is
            // not shown, and failed removals under 1020 also end here.
            dismissLoadingDialog();
            failureAfter(mylist.size());

        }

        @Override
        public void onNoData(short flag) {
            // Only closes the dialog.
            dismissLoadingDialog();
        }
    };

    /**
     * Set as the list's empty view after each successful 1019 parse.
     */
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater,container,savedInstanceState);
        // Binds all four view fields through FollowFragment$$ViewBinder.
        ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, the four bound fields are null until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }
}
