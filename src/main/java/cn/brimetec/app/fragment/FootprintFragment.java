/*
 * Shows a history list fetched from the server as expandable groups of items, and opens a detail
 * screen chosen by the item's model when an item is tapped. initView builds the adapter over the
 * shared gData list. initData posts the history request tagged 1024, and the shared callback
 * parses the reply into gData, expands every group and refreshes the adapter. A "清空" string posted
 * on EventBus while the fragment is resumed asks for confirmation, then sends a clear request
 * tagged 1025 whose success reruns initData. The view fields are bound in onCreateView and nulled
 * in onDestroyView, so the callback checks them before touching the list.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.adapter.FootprintExpanAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.ExpanGroup;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.MyExpandableListView;

import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.dialog.PromptDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootprintFragment extends BaseFragmentRefresh {


    /**
     * Filled by the generated binder in onCreateView and set back to null in onDestroyView.
     */
    @Bind(R.id.footprint_list)
    MyExpandableListView footprintList;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * The adapter is built over this list, and the callback changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<ExpanGroup> gData = null;
    private FootprintExpanAdapter footprintExpanAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.footprint_frag;
    }


    @Override
    protected void initView() {
        gData = new ArrayList<ExpanGroup>();
        footprintExpanAdapter = new FootprintExpanAdapter(gData, getActivity());
        footprintList.setAdapter(footprintExpanAdapter);
        //消费分组点击，分组不会被收起
        footprintList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // The group and child positions index straight into gData, the same list the adapter was
        // built over.
        footprintList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String goodsId = gData.get(groupPosition).getList().get(childPosition).getGoodsid();
                Intent intent = new Intent();
                // The target screen is chosen by the item's model string: for example "prop" opens
                // ToolFactoryShoppingDetailActivity with only goodsId, "video" also passes the
                // thumbnail under "image", and any model not listed falls through to
                // CommodityActivity.
                intent.putExtra("goodsId", goodsId);
                //判断点击的Item的所属类目
                if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("video")) {
                    //云深界
                    intent.putExtra("image", gData.get(groupPosition).getList().get(childPosition).getThumb());
                    intent.setClass(getActivity(), YSJShopActivity.class);
                } else if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("prop")) {
                    //道具
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                } else if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("food")) {
                    intent.setClass(getActivity(), YshDetailActivity.class);
                } else if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("world")) {
                    //全球购
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                } else if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("tools")) {
                    //宴会管家
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                } else if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("app")) {
                    //小程序商城
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                } else if (gData.get(groupPosition).getList().get(childPosition).getModel().equals("school")) {
                    //宴学院
                    intent.setClass(getActivity(), CommodityActivity.class);
                    Toast.makeText(mContext, "宴学院", Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(getActivity(), CommodityActivity.class);
                }
                // With CLEAR_TOP, if the chosen activity is already in the task, the activities
                // above it are removed so it comes to the top rather than being stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // isFirst, page and showLoadingDialog come from BaseFragmentRefresh; the page value read
        // at send time selects which page of history is requested.
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.HISTORY);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("page", String.valueOf(page));
        // Tag 1024 comes back to callback.onSuccess as flag, which routes the reply to the
        // history-parsing branch rather than the clear branch.
        RequestManager.post(true, (short) 1024, ConstManage.TOTAL, map, callback);
    }

    /**
     * 注册事件
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two balanced across repeated
        // resume and pause cycles, so clear events are handled only while the fragment is resumed.
        EventBus.getDefault().register(this);
    }

    /**
     * 反注册事件
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it builds and shows a dialog; any string other than
     * "清空" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFootprintEvent(String index) {
        if (index.equals("清空")) {
            PromptDialog mPromptDialog = new PromptDialog(getActivity(), "确定清空足迹吗？", true);
            mPromptDialog.setBtnText("取消", "确定");
            mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                @Override
                public void onClick() {
                    // Cancel only shows a short toast; no request is sent.
                    ToastUitl.showShort(getActivity(), "取消");
                }
            });
            mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.CLEAR_HISTORY);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    // Tag 1025 routes the reply to the clear branch; the list is not emptied
                    // locally but reloaded from the server once the clear succeeds.
                    RequestManager.post(true, (short) 1025, ConstManage.TOTAL, map, callback);

                }
            });
            mPromptDialog.show();

        }
    }

    /**
     * One callback serves both requests and tells them apart by the flag passed in; each of its
     * three methods dismisses the loading dialog first.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1024:
                    if (data != null) {
                        try {
                            // When the inherited what equals 0x0b the old groups are dropped so
                            // the reply replaces them; otherwise parsed groups are appended after
                            // the existing ones.
                            if (what == 0x0b) {
                                gData.clear();
                            }
                            JSONArray jsonArray = null;
                            // Element 1 of the reply list carries the JSON body, whose
                            // data.history array holds one object per group.
                            jsonArray = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject
                                    ("data").getJSONArray("history");
                            //解析Json实体类
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element becomes one ExpanGroup appended in server
                                // order, so after a clear, group position i is element i of the
                                // history array.
                                ExpanGroup bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), ExpanGroup.class);
                                gData.add(bean);
                            }
//                    默认全部展开
                            // The list view is unbound while the pager has destroyed this page's view.
                            if (footprintList != null) {
                                // Every index up to gData.size() is expanded, and since group
                                // clicks are consumed the user cannot collapse them.
                                for (int i = 0; i < gData.size(); i++) {
                                    footprintList.expandGroup(i);
                                }
                                // The list view shows the no-data layout in place of its rows when
                                // the adapter reports no groups.
                                footprintList.setEmptyView(commonLayoutNoData);
                            }
//                            对Adapter的数据进行更新
                            footprintExpanAdapter.notifyDataSetChanged();
                            // successAfter receives the total group count, including groups kept
                            // from earlier replies when gData was not cleared.
                            successAfter(gData.size());
                        } catch (JSONException e) {
                            // Groups parsed before the error stay in gData and are shown, and the
                            // refresh ends as failed.
                            e.printStackTrace();
                            footprintExpanAdapter.notifyDataSetChanged();
                            failureAfter(gData.size());
                        }
                    }
                    break;
                case 1025:
                    if (data != null) {
                        // Element 0 of the reply is the status code as a string, compared against
                        // the inherited SUCCESS value; any other status leaves the list unchanged
                        // and does not reload.
                        int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                        if (status == SUCCESS) {
                            //重新加载列表数据
                            initData();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
            // A failed request ends the refresh with the count already shown; gData is left as it
            // was.
            failureAfter(gData.size());
        }

        @Override
        public void onNoData(short flag) {
            // This path only hides the dialog and calls neither successAfter nor failureAfter.
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills footprintList and commonLayoutNoData from the view the base class
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both view fields to null after the base teardown; a history reply
        // arriving later then skips the expand and empty-view calls but still updates gData and
        // the adapter.
        ButterKnife.unbind(this);
    }
}
