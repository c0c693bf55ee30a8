/*
 * Shows the user's orders that await receipt as a list of order cards. Each card has a nested
 * goods list and three buttons: after-sales, view logistics and confirm receipt. initData posts a
 * request tagged 1071 with status "2", the current page and the host activity's category, and the
 * shared callback parses the reply into mylist and refreshes the adapter. Confirming receipt posts
 * a request tagged 1074; on success the callback reloads from page 1, as does any String event
 * posted on EventBus. mylist is shared by the adapter, the callback and every click handler, so
 * init must create it before any reply arrives.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CustomerActivity;
import cn.brimetec.app.activity.DetailsRefuActivity;
import cn.brimetec.app.activity.LogisticsActivity;
import cn.brimetec.app.activity.ModifyXgActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderSetActivity;
import cn.brimetec.app.activity.RefundsActivity;
import cn.brimetec.app.adapter.PendDeliAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.PendPayBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.MyLogger;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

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

public class PendReceFragment extends BaseFragmentRefresh {


    /**
     * Bound by ButterKnife in onCreateView and nulled in onDestroyView, which is why the callback
     * checks it for null before use.
     */
    @Bind(R.id.pendrece_list)
    ListView pendreceList;
    List<PendPayBean> mylist;//订单list
    CommonAdapter<PendPayBean> commonAdapter;
    /**
     * Becomes the list's empty view only after the first reply is parsed, so the placeholder does
     * not show while the first load is still running.
     */
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    /**
     * Used both as the first button's label and as the title passed to RefundsActivity.
     */
    private String shouhouButton = "申请售后";

    @Override
    protected int getLayoutId() {
        return R.layout.pendrecefrag;
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * The adapter keeps a reference to this same mylist object. The callback therefore clears it
     * and adds to it in place and never replaces it; a new list would leave the adapter showing
     * stale rows.
     */
    public void init() {
        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<PendPayBean>(getActivity(), mylist, R.layout.parent_layout) {
            @Override
            public void convert(final ViewHolder mHolder, final PendPayBean item, final int position) {
                mHolder.setText(R.id.tv_title_parent, item.getShopname());
                CheckBox id_cb_select_parent = (CheckBox) mHolder.getConvertView().findViewById(R.id.id_cb_select_parent);
                id_cb_select_parent.setVisibility(View.GONE);
                final TextView pendpay_qxdd = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                TextView pendpay_lxmj = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                TextView pendpay_ljfk = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                // Builds the count text from the goods total; for example, a total of 3 gives
                // "共3商品".
                mHolder.setText(R.id.pendpay_num, "共" + item.getGoodsTotal() + "商品");
                mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice());
                mHolder.setVisibility(R.id.pendpay_qxdd, View.VISIBLE);
                mHolder.setText(R.id.pendpay_qxdd, shouhouButton);
                mHolder.setText(R.id.pendpay_lxmj, "查看物流");
                mHolder.setText(R.id.pendpay_ljfk, "确定收货");
                ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                // mylist.get(position) is the same order as item, so the nested list shows this
                // order's goods, with the logistics and confirm labels passed through.
                PendDeliAdapter adapter = new PendDeliAdapter(mylist.get(position).getGoodsList(), getActivity(), "查看物流", "", "确定收货");
                shopping_item_listview.setAdapter(adapter);
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id", item.getGoodsList().get(position).getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(position).getId());
                        intent.putExtra("optionid", item.getGoodsList().get(position).getOptionid());
                        intent.putExtra("title", "订单详情");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                // Chooses the after-sales page from the order's refund status and refund type. A
                // null status or "99" starts a new request; other statuses open a page that
                // depends on the type. An unlisted type or status opens nothing.
                mHolder.setOnClickListener(R.id.pendpay_qxdd, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        MyLogger.e("售后申请", "已点击");
                        // Only the first goods entry is used, so the order's goods list must hold
                        // at least one entry.
                        PendPayBean.GoodsListBean bean = item.getGoodsList().get(0);
                        if (item.getRefundStatus() == null) {
                            goToCustomerActivity(item, bean);
                        } else if (item.getRefundStatus().equals("99")) {
                            goToCustomerActivity(item, bean);
                        } else if (item.getRefundType().equals("0")) {
                            // The first switch maps the status string to an index and the second
                            // maps the index to a page. An unmatched status leaves -1, which
                            // matches no case, so nothing happens.
                            int selection = -1;
                            switch (item.getRefundStatus()) {
                                case "0":
                                    selection = 0;
                                    break;
                                case "1":
                                    selection = 1;
                                    break;
                                case "-1":
                                    selection = 2;
                                    break;
                            }
                            switch (selection) {
                                case 0:
                                    goToStatusLoadingPage(item, bean, shouhouButton);
                                    break;
                                case 1:
                                case 2:
                                    goToStatusFailedPage(bean);
                                    break;
                            }
                        } else if (item.getRefundType().equals("1")) {
                            int selection = -1;
                            switch (item.getRefundStatus()) {
                                case "0":
                                    selection = 0;
                                    break;
                                case "1":
                                    selection = 1;
                                    break;
                                case "-1":
                                    selection = 2;
                                    break;
                                case "3":
                                    selection = 3;
                                    break;
                                case "6":
                                    selection = 4;
                                    break;
                            }
                            switch (selection) {
                                case 0:
                                    goToStatusLoadingPage(item, bean, shouhouButton);
                                    break;
                                case 1:
                                    goToRefuPage(item, bean);
                                    break;
                                case 2:
                                    goToRefuPage(item, bean);
                                    break;
                                case 3:
                                    goToRefuPage(item, bean);
                                    break;
                                case 4:
                                    goToStatusLoadingPage(item, bean, shouhouButton);
                                    break;
                            }
                        } else if (item.getRefundType().equals("2")) {
                            int selection = -1;
                            String refundStatus = item.getRefundStatus();
                            switch (refundStatus) {
                                case "0":
                                    selection = 0;
                                    break;
                                case "1":
                                    selection = 1;
                                    break;
                                case "-1":
                                    selection = 2;
                                    break;
                                case "3":
                                    selection = 3;
                                    break;
                                case "4":
                                    selection = 4;
                                    break;
                                case "5":
                                    selection = 5;
                                    break;
                                case "6":
                                    selection = 6;
                                    break;
                            }
                            switch (selection) {
                                case 0:
                                    goToStatusLoadingPage(item, bean,shouhouButton);
                                    break;
                                case 1:
                                    goToRefuPage(item, bean);
                                    break;
                                case 2:
                                    goToRefuPage(item, bean);
                                    break;
                                case 3:
                                    goToRefuPage(item, bean);
                                    break;
                                case 4:
                                    goToStatusLoadingPage(item, bean, shouhouButton);
                                    break;
                                case 5:
                                    goToStatusLoadingPage(item, bean, shouhouButton);
                                    break;
                                case 6:
                                    goToStatusLoadingPage(item, bean, shouhouButton);
                                    break;
                            }
                        }
                    }
                });

                // The order id comes from the order, while the goods id and option id come from
                // its first goods entry.
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                        intent.putExtra("orderid", item.getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
                        intent.putExtra("optionid", item.getGoodsList().get(0).getOptionid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                // Asks for confirmation first. Cancelling only shows a toast and sends no request.
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        PromptDialog mPromptDialog = new PromptDialog(getActivity(), "确定收货？", true);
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
                                // The loading dialog opened here is closed by whichever callback
                                // method answers. The 1074 tag sends the reply to the
                                // confirm-receipt branch of onSuccess.
                                showLoadingDialog();
                                Map<String, String> map = new HashMap<>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.USERORDER_FINISH);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("orderid", item.getOrderid());
                                RequestManager.post(true, (short) 1074, ConstManage.TOTAL, map, callback);
                            }
                        });
                        mPromptDialog.show();
                    }
                });

            }
        };
        // Requires pendreceList to be bound already; otherwise this call has no view to attach to.
        pendreceList.setAdapter(commonAdapter);
    }

    /**
     * Opens RefundsActivity for a request that is already in progress. The refund id comes from
     * the order, but the status comes from the goods entry; title is the button label and
     * Visibility is always "0".
     */
    private void goToStatusLoadingPage(PendPayBean item, PendPayBean.GoodsListBean bean,String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RefundsActivity.class);//RefundsActivity
        intent.putExtra("refundid", item.getRefundid());
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("goodsid", bean.getId());
        intent.putExtra("customImage", bean.getThumb());
        intent.putExtra("customTitle", bean.getTitle());
        intent.putExtra("customPrice", bean.getMarketprice());
        intent.putExtra("merchid", item.getMerchid());
        intent.putExtra("customNum", bean.getTotalItem());
        intent.putExtra("optionid", bean.getOptionid());
        intent.putExtra("status", bean.getRefundStatus());
        intent.putExtra("title", title);
        intent.putExtra("imNumber", bean.getImNumber());
        intent.putExtra("Visibility", "0");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens ModifyXgActivity. The refund id, status and refund type all come from the goods entry,
     * and only the order id comes from the order.
     */
    private void goToRefuPage(PendPayBean item, PendPayBean.GoodsListBean bean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ModifyXgActivity.class);
        intent.putExtra("refundid", bean.getRefundid());
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("status", bean.getRefundStatus());
        intent.putExtra("refundType", bean.getRefundType());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens DetailsRefuActivity with only the goods entry's refund id and status.
     */
    private void goToStatusFailedPage(PendPayBean.GoodsListBean bean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailsRefuActivity.class);
        intent.putExtra("refundid", bean.getRefundid());
        intent.putExtra("status", bean.getRefundStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens CustomerActivity with the order and goods details needed to fill in a new request.
     * Unlike the other pages, it passes no refund id or status.
     */
    private void goToCustomerActivity(PendPayBean item, PendPayBean.GoodsListBean bean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CustomerActivity.class);
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("goodsid", bean.getId());
        intent.putExtra("customImage", bean.getThumb());
        intent.putExtra("customTitle", bean.getTitle());
        intent.putExtra("customPrice", bean.getMarketprice());
        intent.putExtra("merchid", item.getMerchid());
        intent.putExtra("customNum", bean.getTotalItem());
        intent.putExtra("optionid", bean.getOptionid());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Serves both requests, which are told apart by flag. Each method closes the loading dialog
     * first, so the dialog never stays open after a reply.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1071:
                    if (null != data) {
                        try {
                            // When what is 11 the old rows are dropped before the parsed ones are
                            // added. For any other value the new page is appended to the rows
                            // already shown.
                            if (what == 11) {
                                mylist.clear();
                            }
                            // The reply is a list: element 1 holds JSON text whose "data" object
                            // contains the "list" array. A missing "list" throws JSONException,
                            // which the catch below handles.
                            JSONObject obj = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            JSONArray jsonArray = obj.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                PendPayBean bean = JSONHelper.parseObject(jsonObject, PendPayBean.class);
                                mylist.add(bean);
                            }
                            if (pendreceList != null) {
                                pendreceList.setEmptyView(commonLayoutNoData);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Receives the total row count, not just this page's count.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                case 1074:
                    if (null != data) {
                        if (null != data) {
                            // Element 0 is the status as a string and is parsed as an int. A
                            // status other than SUCCESS leaves the list unchanged and shows no
                            // message.
                            int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                            if (status == SUCCESS) {
                                Log.e("====确认收货====", data.toString());
                                // Reloads from the first page so the list reflects the server's
                                // state after the confirmation.
                                page = 1;
                                what = REFRESH;
                                initData();
                                newUtils.show("确认收货");
                            }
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
    protected void initData() {
        // Opens the loading dialog that the matching callback method closes.
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // Status "2" is fixed for this fragment. The page comes from the inherited field as a
        // string, so page 3 is sent as "3".
        map.put("status", "2");
        map.put("page", String.valueOf(page));
        // The host must be a MyOrderActivity, or this cast throws ClassCastException; its mCate is
        // sent as the category.
        String cate = ((MyOrderActivity) getActivity()).mCate;
        map.put("cate", cate);
        RequestManager.post(true, (short) 1071, ConstManage.TOTAL, map, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the root view, using the generated ViewBinder;
        // onDestroyView unbinds to null the fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, but unregistering happens only in
        // onDestroy. The check stops a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the default bus triggers a reload from page 1 on the main thread,
     * whatever the string's content.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String string) {
        page = 1;
        what = REFRESH;
        initData();
    }
}
