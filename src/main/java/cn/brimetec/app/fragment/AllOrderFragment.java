/*
 * Lists the user's orders, one row per shop order with a nested list of its goods. From each row
 * the user can cancel the order, open a customer-service chat, or go to the payment or
 * order-detail screen. init creates an OrderListAdapter over mylist whose convert wires each row's
 * views and click handlers. initData posts the order request tagged 1137. One shared callback
 * handles both the list reply (1137), which fills mylist and updates the refresh state, and the
 * cancel reply (1072), which calls initData again.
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
import cn.brimetec.app.activity.OrderSetActivity;
import cn.brimetec.app.activity.ysj.OrderLjfkActivity;
import cn.brimetec.app.adapter.OrderAdapter;
import cn.brimetec.app.adapter.OrderListAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.AllOrderBean;
import cn.brimetec.app.bean.PendPayBean;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderFragment extends BaseFragmentRefresh {
    OrderListAdapter<AllOrderBean> commonAdapter;
    @Bind(R.id.pendpay_list)
    ListView pendpayList;
    @Bind(R.id.pendpay_hbfk_Rela)
    RelativeLayout pendpayhbfkRela;
    @Bind(R.id.pendpay_hbfk)
    TextView pendpayHbfk;

    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    List<PendPayBean> mGoodsList;
    int mposition;


    /**
     * Rows shown by the adapter; convert indexes it by position, and the callback clears it or
     * appends to it.
     */
    List<AllOrderBean> mylist;

    @Override
    protected int getLayoutId() {
        return R.layout.pendpayfrag;
    }

    @Override
    protected void initView() {
        init();
    }


    /**
     * Must run after the view fields are bound, since it sets the adapter on pendpayList.
     */
    public void init() {
        mylist = new ArrayList<>();
        commonAdapter = new OrderListAdapter<AllOrderBean>(getActivity(), mylist,
                R.layout.parent_layout) {
            @Override
            public void convert(final ViewHolder mHolder, final AllOrderBean item, final int position) {
                mHolder.setText(R.id.tv_title_parent, item.getShopname());
                final ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                TextView pendpayNum = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_num);
                final TextView pendpayPricenum = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_pricenum);
                TextView pendpayQxdd = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                final TextView pendpayLxmj = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                final TextView lijifukuanTv = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                LinearLayout pendcustLayout = (LinearLayout) mHolder.getConvertView().findViewById(R.id.pendcust_list_group_layout);
                // For a goods total of 3 this shows "共3商品"; the price text is set exactly as the
                // server sends it.
                pendpayNum.setText("共" + item.getGoodsTotal() + "商品");
                pendpayPricenum.setText(item.getGoodsTotalPrice());
                pendcustLayout.setVisibility(View.VISIBLE);


                // A new goods adapter is built each time the row is bound, so a recycled row shows
                // the goods of its current position.
                OrderAdapter adapter = new OrderAdapter(mylist.get(position).getGoodsList(), getActivity());
                shopping_item_listview.setAdapter(adapter);
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id", item.getGoodsList().get(position).getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(position).getId());
                        intent.putExtra("optionid", item.getGoodsList().get(position).getOptionid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                // cancancel "1" shows the cancel button and "0" hides it.
                if (mylist.get(position).getCancancel().equals("0")) {
                    pendpayQxdd.setVisibility(View.GONE);
                } else if (mylist.get(position).getCancancel().equals("1")) {
                    pendpayQxdd.setVisibility(View.VISIBLE);
                }
                // The click handler for pendpay_ljfk branches on this exact text. Server status
                // strings must therefore match "立即付款", "待付款" or "交易完成" for a tap to navigate.
                lijifukuanTv.setText(mylist.get(position).getStatusstr());

                // The listener's position argument shadows the row position, and it is the value
                // used to look up the order id when the cancel is confirmed.
                mHolder.setOnClickListener(R.id.pendpay_qxdd, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // Asks for confirmation; the "取消" button's listener only shows a toast,
                        // while the confirm listener starts the cancel request.
                        final PromptDialog mPromptDialog = new PromptDialog(getActivity(), "确定取消该订单吗？", true);
                        mPromptDialog.setBtnText("取消", "确定");
                        mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                            @Override
                            public void onClick() {
                                ToastUitl.showShort(getActivity(), "取消");
                            }
                        });
                        mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                            //取消订单
                            @Override
                            public void onClick() {
                                showLoadingDialog();
                                Map<String, String> map = new HashMap<String, String>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.USERORDER_CANCEL);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                // mylist is read at confirmation time, so the order id comes from
                                // whichever row sits at that index when the user confirms.
                                map.put("orderid", mylist.get(position).getOrderid());
                                map.put("token", AppContext.getInstance().getToken());
                                // Flag 1072 routes the reply to the cancel branch of onSuccess,
                                // which reloads the list on success.
                                RequestManager.post(true, (short) 1072, ConstManage.TOTAL, map, callback);

                            }
                        });
                        mPromptDialog.show();
                    }
                });

                //联系卖家
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // Opens the helpdesk chat screen addressed to this order's IM number, with
                        // a fixed title and user nicknames shown; the extra "type" is set to "2".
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

                //点击进入付款或订单详情页面
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // Both unpaid texts open the payment screen with the ids of the order's
                        // first goods item.
                        if (lijifukuanTv.getText().equals("立即付款") || lijifukuanTv.getText().equals("待付款")) {
                            Intent intent = new Intent(getActivity(), OrderLjfkActivity.class);
                            intent.putExtra("id", item.getGoodsList().get(0).getOrderid());
                            intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
                            intent.putExtra("optionid", item.getGoodsList().get(0).getOptionid());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // A completed order opens the detail screen. With several goods the last
                        // item's ids are used (for example index 2 of three); with one item it is
                        // index 0, which is also the last.
                        if (lijifukuanTv.getText().equals("交易完成")) {
                            Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                            if (item.getGoodsList().size() > 1) {
                                intent.putExtra("id", item.getGoodsList().get(item.getGoodsList().size() - 1).getOrderid());
                                intent.putExtra("goodsid", item.getGoodsList().get(item.getGoodsList().size() - 1).getId());
                                intent.putExtra("optionid", item.getGoodsList().get(item.getGoodsList().size() - 1).getOptionid());
                            } else {
                                intent.putExtra("id", item.getGoodsList().get(0).getOrderid());
                                intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
                                intent.putExtra("optionid", item.getGoodsList().get(0).getOptionid());
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }


                    }
                });

            }

        };
        pendpayList.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // Clears isFirst, then builds a request that carries status 99, the inherited page number
        // and the user's token.
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("status", "99");
        map.put("page", String.valueOf(page));
        map.put("token", AppContext.getInstance().getToken());
        // Flag 1137 selects the list-parsing branch in the callback.
        RequestManager.post(true, (short) 1137, ConstManage.TOTAL, map, callback);
    }


    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1072:
                    if (data != null) {
                        // Element 0 of the reply is the status string; it is parsed as an int and
                        // compared with the inherited SUCCESS value.
                        int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                        if (status == SUCCESS) {
                            commonAdapter.notifyDataSetChanged();
                            // Reloads the current page; whether mylist is cleared first depends on
                            // the what field, as in the 1137 branch.
                            initData();
                        }
                    }
                    break;
                case 1137:
                    if (data != null) {
                        try {

                            // When what equals 11, this page replaces the rows; otherwise the
                            // parsed orders are appended.
                            if (what == 11) {
                                mylist.clear();
                            }


                            Log.e("====订单====", data.toString());

                            // Element 1 of the reply holds JSON whose data object contains a list
                            // array; if that array is missing, JSONException leads to the failure
                            // path below.
                            JSONObject json = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = json.optJSONObject("data");
                            JSONArray jsonArray = jsondata.getJSONArray("list");
                            AllOrderBean beanfaBridge;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                beanfaBridge = JSONHelper.parseObject(jsonArray.getJSONObject(i), AllOrderBean.class);
                                mylist.add(beanfaBridge);
                            }

                            // The empty layout replaces the list whenever mylist ends up empty;
                            // successAfter is given the full row count.
                            pendpayList.setEmptyView(commonLayoutNoData);
                            commonAdapter.notifyDataSetChanged();
                            successAfter(mylist.size());


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Refreshes the list so any rows cleared above disappear, then signals
                            // failure with the remaining count.
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
            newUtils.show(msg);
            // Shows the message and ends the refresh as failed, whichever request flag failed.
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // Only hides the loading dialog; rows and refresh state stay as they were.
            dismissLoadingDialog();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the four view fields and the merge-payment click from the returned view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.pendpay_hbfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pendpay_hbfk:
                //合并付款

                break;
        }
    }

}
