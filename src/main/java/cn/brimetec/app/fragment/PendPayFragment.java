/*
 * Lists a user's unpaid orders grouped by shop and lets them cancel an order, chat with support or
 * open payment. initView builds an adapter over mylist, and initData posts a list request tagged
 * 1071 for the current page. The shared callback parses that reply into mylist and refreshes the
 * list. Confirming a cancel posts a request tagged 1072, and its success resets page and what and
 * reloads. Any String posted on EventBus triggers the same reload.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderSetActivity;
import cn.brimetec.app.adapter.PendPayAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.PendPayBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.dialog.PromptDialog;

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

public class PendPayFragment extends BaseFragmentRefresh {


    @Bind(R.id.pendpay_list)
    ListView pendpayList;

    @Bind(R.id.pendpay_hbfk_Rela)
    RelativeLayout pendpayhbfkRela;
    @Bind(R.id.pendpay_hbfk)
    TextView pendpayHbfk;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    int mposition;
    CommonAdapter<PendPayBean> commonAdapter;
    /**
     * The list is shared by the adapter and the callback. It is cleared only when what equals 11
     * as a 1071 reply arrives; otherwise each reply appends to it.
     */
    List<PendPayBean> mylist;


    @Override
    protected int getLayoutId() {
        return R.layout.pendpayfrag;
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * pendpayList must already be bound when this runs, since the adapter is attached at the end.
     * Each row shows one order and carries its own nested list of goods.
     */
    public void init() {
        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<PendPayBean>(getActivity(), mylist, R.layout.parent_layout) {
            @Override
            public void convert(ViewHolder mHolder, final PendPayBean item, int position) {
                mHolder.setText(R.id.tv_title_parent, item.getShopname());
                final ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                final TextView view1 = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                final TextView view2 = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                final TextView view3 = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                mHolder.setText(R.id.pendpay_num, "共" + item.getGoodsTotal() + "商品");
                // This reads the first goods entry, so every order must hold at least one goods
                // item.
                if (item.getGoodsList().get(0).getType().equals("33")) {
                    // For example, a total of "120" whose first goods type is "33" is shown as
                    // "120" followed by the unit suffix; any other type shows the bare total.
                    mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice() + "宴豆");
                } else {
                    mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice());
                }

                // A new nested adapter is built on every bind, so recycled rows never keep the
                // goods of a previous order.
                final PendPayAdapter adapter = new PendPayAdapter(mylist.get(position).getGoodsList(), getActivity());
                shopping_item_listview.setAdapter(adapter);
                // Tapping goods row i opens that goods item's order detail. CLEAR_TOP reuses an
                // existing OrderSetActivity in the task rather than stacking a second one.
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id", item.getGoodsList().get(i).getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(i).getId());
                        intent.putExtra("optionid", item.getGoodsList().get(i).getOptionid());
                        intent.putExtra("title", "订单详情");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                // Only the dialog's confirm button sends a request; cancelling it just shows a
                // toast.
                mHolder.setOnClickListener(R.id.pendpay_qxdd, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        PromptDialog mPromptDialog =
                                new PromptDialog(getActivity(), "确定取消该订单吗？", true);
                        mPromptDialog.setBtnText("取消", "确定");
                        mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                            @Override
                            public void onClick() {
                                ToastUitl.showShort(getActivity(), "取消");
                            }
                        });
                        mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                            @Override
                            public void onClick() {
                                showLoadingDialog();
                                Map<String, String> map = new HashMap<>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.USERORDER_CANCEL);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("orderid", item.getOrderid());
                                // Flag 1072 routes the reply to the cancel branch of callback
                                // instead of the list branch.
                                RequestManager.post(true, (short) 1072, constManage.TOTAL, map, callback);
                            }
                        });
                        mPromptDialog.show();
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // The chat screen is addressed by the order's own IM number, so each
                        // shop's orders reach that shop's service account.
                        Intent intent = new IntentBuilder(getActivity())
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber(item.getImNumber())
                                .setTitleName("示例商城客服")
                                .setShowUserNick(true)
                                .build();
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // Paying always uses the ids of the order's first goods entry, whichever
                        // goods row is visible.
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id", item.getGoodsList().get(0).getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
                        intent.putExtra("optionid", item.getGoodsList().get(0).getOptionid());
                        intent.putExtra("title", "立即付款");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        };
        pendpayList.setAdapter(commonAdapter);

    }

    /**
     * The request asks for status "0" at the current page, filtered by the host activity's mCate.
     * The cast requires the fragment to be hosted by MyOrderActivity.
     */
    @Override
    protected void initData() {
        showLoadingDialog();
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("status", "0");
        map.put("page", String.valueOf(page));
        String cate = ((MyOrderActivity) getActivity()).mCate;
        map.put("cate", cate);
        RequestManager.post(true, (short) 1071, constManage.TOTAL, map, callback);

    }

    /**
     * Both request types share this callback and are told apart by the short flag each post
     * passed.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            PendPayBean bean;
            switch (flag) {
                case 1071:
                    if (data != null) {
                        try {
                            if (what == 11) {
                                mylist.clear();
                            }
                            Log.e("====订单====", data.toString());
                            // The reply is a list whose element 1 holds the JSON body. Entries are
                            // read from body.data.list, so a body of {"data":{"list":[a,b]}} adds
                            // two beans.
                            JSONObject obj = new org.json.JSONObject(((ArrayList) data).get(1).toString());
                            obj = obj.optJSONObject("data");
                            JSONArray arry = obj.getJSONArray("list");
                            for (int i = 0; i < arry.length(); i++) {
                                bean = JSONHelper.parseObject(arry.getJSONObject(i), PendPayBean.class);
                                mylist.add(bean);
                            }
                            // The response can arrive after onDestroyView has nulled the bound
                            // views, hence the check.
                            if (pendpayList != null) {
                                pendpayList.setEmptyView(commonLayoutNoData);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // The base class receives the accumulated size, not just the count
                            // from this page.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                case 1072:
                    if (data != null) {
                        // Element 0 of the reply is the status as text; a non-numeric value makes
                        // parseInt throw.
                        int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                        if (status == SUCCESS) {
                            commonAdapter.notifyDataSetChanged();
                            // The list is reloaded from page 1 rather than removing the row
                            // locally, so the server's view of the order list wins.
                            page = 1;
                            what = REFRESH;
                            initData();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the layout, which is why it follows
        // super.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs after super so the base class tears down its view while the fields are still
        // set.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.pendpay_hbfk)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and registering the same subscriber
        // twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not onStop, keeps events arriving while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String event reloads from page 1 on the main thread; its content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBean) {
        page = 1;
        what = REFRESH;
        initData();
    }

}
