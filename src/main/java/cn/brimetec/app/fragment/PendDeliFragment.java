/*
 * Shows the signed-in user's orders requested with status "1" as shop cards, each holding a nested
 * list of its goods and two action buttons. initData posts a paged request whose reply reaches
 * callback, which parses the JSON into PendPayBean entries in mylist, the list that commonAdapter
 * renders. The card buttons lead to refund, after-sale or chat screens, and a tap on a goods row
 * opens that order's detail page. Any String posted on the EventBus resets to page 1 and reloads.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.MyLogger;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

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

public class PendDeliFragment extends BaseFragmentRefresh {


    /**
     * Shared by the adapter, the row binders and the callback. The callback changes it in place,
     * so the adapter shows new rows after notifyDataSetChanged without being rebuilt.
     */
    List<PendPayBean> mylist;
    CommonAdapter<PendPayBean> commonAdapter;
    @Bind(R.id.penddeli_list)
    ListView penddeliList;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Sent as the "title" extra when the refund progress page opens.
     */
    private String shouhouButton = "申请退款";
    @Override
    protected int getLayoutId() {
        return R.layout.penddelifrag;
    }
    @Override
    protected void initView() {
        // Builds the adapter and attaches it to penddeliList, so the bound list view must already
        // exist when this runs.
        init();
    }
    public void init(){
        mylist = new ArrayList<>();
        // Rows are recycled, so convert sets every text, nested adapter and listener again on each
        // call for the PendPayBean at that position.
        commonAdapter = new CommonAdapter<PendPayBean>(getActivity(),mylist,R.layout.parent_layout) {
            @Override
            public void convert(final ViewHolder mHolder, final PendPayBean item, int position) {
                mHolder.setText(R.id.tv_title_parent,item.getShopname());

                CheckBox checkBox_cb = (CheckBox) mHolder.getConvertView().findViewById(R.id.id_cb_select_parent);
                TextView cancelOrder = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                TextView applyRefunds = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                TextView LincWay = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                // For example, 3 goods gives the label 共3商品.
                mHolder.setText(R.id.pendpay_num,"共"+item.getGoodsTotal()+"商品");
                mHolder.setText(R.id.pendpay_pricenum,item.getGoodsTotalPrice());
                // The cancel button is hidden. pendpay_lxmj is relabelled 申请退款 (apply for refund)
                // and pendpay_ljfk 联系卖家 (contact seller), and the two click handlers below follow
                // these labels.
                mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                mHolder.setText(R.id.pendpay_lxmj,"申请退款");
                mHolder.setText(R.id.pendpay_ljfk,"联系卖家");
                ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                // A fresh adapter over this order's goods on every bind stops a recycled row from
                // showing another order's goods.
                PendDeliAdapter pendDeliAdapter = new PendDeliAdapter(mylist.get(position).getGoodsList(), getActivity(), "联系卖家", "", "");
                shopping_item_listview.setAdapter(pendDeliAdapter);
                // Pick the after-sale page from the refund type and refund status
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        MyLogger.e("售后申请", "已点击");
                        // Refund routing looks only at the first goods entry, so an order with an
                        // empty goods list throws here.
                        PendPayBean.GoodsListBean goodsListBean = item.getGoodsList().get(0);
                        // A null refund status and "99" both open the refund application form.
                        // Otherwise the refund type picks a branch, and a status not listed in
                        // that branch starts nothing. For example, type "2" with status "3" opens
                        // ModifyXgActivity through goToRefuPage.
                        if (item.getRefundStatus() == null) {
                            goToCustomerActivity(item, goodsListBean);
                        } else if (item.getRefundStatus().equals("99")) {
                            goToCustomerActivity(item, goodsListBean);
                        } else if (item.getRefundType().equals("1")) {
                            // For type "1", status "0" opens the progress page, and "1" or "-1"
                            // open DetailsRefuActivity.
                            switch (item.getRefundStatus()) {
                                case "0":
                                    goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                    break;
                                case "1":
                                case "-1":
                                    goToStatusFailedPage(goodsListBean);
                                    break;
                            }
                        } else if (item.getRefundType().equals("2")) {
                            // For type "2", "0" and "6" open the progress page, and "1", "-1" and
                            // "3" open ModifyXgActivity.
                            switch (item.getRefundStatus()) {
                                case "0":
                                    goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                    break;
                                case "6":
                                    goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                    break;
                                case "1":
                                case "-1":
                                case "3":
                                    goToRefuPage(item, goodsListBean);
                                    break;
                            }
                        } else if (item.getRefundType().equals("0")) {
                            // Type "0" routes like type "2", but "4" and "5" also go to the
                            // progress page.
                            switch (item.getRefundStatus()) {
                                case "0":
                                case "4":
                                case "5":
                                case "6":
                                    goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                    break;
                                case "1":
                                case "-1":
                                case "3":
                                    goToRefuPage(item, goodsListBean);
                                    break;
                            }
                        }
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // Opens the help-desk chat using this order's IM number as the service
                        // account, with the nickname shown and an extra "type" of "2".
                        Intent intent = new IntentBuilder(getActivity())
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber(item.getImNumber())
                                .setTitleName("示例商城客服")
                                .setShowUserNick(true)
                                .build();
                        intent.putExtra("type","2");
                        startActivity(intent);
                    }
                });
                // The inner position indexes this order's goods list, not the outer order list, so
                // the detail page gets that goods row's order id, goods id and option id.
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id",item.getGoodsList().get(position).getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(position).getId());
                        intent.putExtra("optionid",item.getGoodsList().get(position).getOptionid());
                        intent.putExtra("title","订单详情");
                        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the
                        // task, the activities above it are closed instead of another copy being
                        // stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        };
        penddeliList.setAdapter(commonAdapter);
    }
    /**
     * Opens RefundsActivity for a refund already under way. The refund id, order id and merchant
     * come from the order. The goods fields and status come from the first goods entry, and
     * "Visibility" is passed as "0".
     */
    private void goToStatusLoadingPage(PendPayBean item, PendPayBean.GoodsListBean goodsListBean, String shouhouButton) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RefundsActivity.class);
        intent.putExtra("refundid", item.getRefundid());
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("goodsid", goodsListBean.getId());
        intent.putExtra("customImage", goodsListBean.getThumb());
        intent.putExtra("customTitle", goodsListBean.getTitle());
        intent.putExtra("customPrice", goodsListBean.getMarketprice());
        intent.putExtra("merchid", item.getMerchid());
        intent.putExtra("customNum", goodsListBean.getTotalItem());
        intent.putExtra("optionid", goodsListBean.getOptionid());
        intent.putExtra("status", goodsListBean.getRefundStatus());
        intent.putExtra("title", shouhouButton);
        intent.putExtra("imNumber", goodsListBean.getImNumber());
        intent.putExtra("Visibility","0");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Opens ModifyXgActivity with the refund id, status and type taken from the goods entry rather
     * than the order, plus the order id.
     */
    private void goToRefuPage(PendPayBean item, PendPayBean.GoodsListBean goodsListBean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ModifyXgActivity.class);
        intent.putExtra("refundid", goodsListBean.getRefundid());
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("status", goodsListBean.getRefundStatus());
        intent.putExtra("refundType",goodsListBean.getRefundType());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Opens DetailsRefuActivity with only the goods entry's refund id and refund status.
     */
    private void goToStatusFailedPage(PendPayBean.GoodsListBean goodsListBean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailsRefuActivity.class);
        intent.putExtra("refundid", goodsListBean.getRefundid());
        intent.putExtra("status", goodsListBean.getRefundStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Unlike the other helpers, this one sends the order's own status rather than a refund status.
     */
    private void goToCustomerActivity(PendPayBean item, PendPayBean.GoodsListBean goodsListBean) {
        //申请退款
        Intent intent = new Intent();
        intent.setClass(getActivity(), CustomerActivity.class);
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("goodsid", goodsListBean.getId());
        intent.putExtra("customImage", goodsListBean.getThumb());
        intent.putExtra("customTitle", goodsListBean.getTitle());
        intent.putExtra("customPrice", goodsListBean.getMarketprice());
        intent.putExtra("merchid", item.getMerchid());
        intent.putExtra("customNum", goodsListBean.getTotalItem());
        intent.putExtra("optionid", goodsListBean.getOptionid());
        intent.putExtra("status", item.getStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Every callback branch dismisses this dialog.
        showLoadingDialog();
        isFirst = false;
        Map<String,String> map = new HashMap<String,String>();
        // The request carries the app id and action from constManage, the user id, status "1", the
        // current page and the category.
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("status", "1");
        map.put("page", String.valueOf(page));
        // The host activity must be MyOrderActivity, because its mCate supplies the category. Any
        // other host fails this cast.
        String cate = ((MyOrderActivity) getActivity()).mCate;
        map.put("cate", cate);
        // Flag 1071 tags the request so that callback.onSuccess can pick out its reply.
        RequestManager.post(true, (short) 1071, ConstManage.TOTAL, map, callback);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class returns the root view. onDestroyView unbinds, which
        // nulls both view fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1071:
                    // With null data only the loading dialog is dismissed, and neither
                    // successAfter nor failureAfter runs.
                    if (data != null) {
                        try {
                            // When what equals 11 the list is replaced. Otherwise the page is
                            // appended, so 10 rows plus a second page of 10 gives 20.
                            if (what == 11){
                                mylist.clear();
                            }
                            // The reply is an ArrayList whose element 1 holds the JSON text, and
                            // the rows are read from data.list.
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = jsonObjectData.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joj = jsonArray.getJSONObject(i);
                                PendPayBean bean1 = JSONHelper.parseObject(joj, PendPayBean.class);
                                mylist.add(bean1);
                            }
                            // penddeliList is null once the view is unbound, so a late reply skips
                            // the empty-view hookup but still updates mylist.
                            if (penddeliList != null) {
                                penddeliList.setEmptyView(commonLayoutNoData);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Passes the total row count to the base class after a full parse.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rows parsed before a JSON error stay in mylist and are still shown.
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
            }
        }
        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            // A failed request shows the message and reports the count unchanged.
            failureAfter(mylist.size());
        }
        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after every stop, so the check avoids a second registration.
        // Unregistering happens only in onDestroy, so events still arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any String posted reloads on the main thread from the first page. The payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBean) {
        // initData reads page when it builds the request, so page must be reset before that call.
        page = 1;
        what = REFRESH;
        initData();
    }
}
