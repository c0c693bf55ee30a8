/*
 * Lists the user's orders fetched with status "3" as shop cards, each holding a nested list of its
 * goods, and sends taps to order detail, evaluation or after-sales pages. init builds one adapter
 * over mylist; initData posts request 1071, and the callback parses each order into mylist and
 * notifies that adapter. Every card render makes a nested PendDeliAdapter and wires the card
 * buttons and per-goods buttons to the goTo helpers. Any String posted on EventBus resets to page
 * 1 and reloads. Views are bound between onCreateView and onDestroyView; the bus registration
 * lasts from onStart to onDestroy.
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
import cn.brimetec.app.activity.EvaluateActivity;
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

public class PendEvalFragment extends BaseFragmentRefresh {
    @Bind(R.id.pendeval_list)
    ListView pendevalList;
    /**
     * Backing list that the adapter holds by reference; loads change it in place with clear and
     * add, so reassigning it after init would leave the adapter showing the old list.
     */
    List<PendPayBean> mylist;
    CommonAdapter<PendPayBean> commonAdapter;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Label on each card's evaluate button, also handed to PendDeliAdapter; the card button opens
     * the evaluation page only while this equals "立即评价".
     */
    String textButton = "立即评价";
    /**
     * Label on the after-sales button, passed to PendDeliAdapter and sent as the title of the
     * refund progress page from the card button.
     */
    String shouhouButton = "申请售后";


    @Override
    protected int getLayoutId() {
        return R.layout.pendevalfrag;
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * Creates the list and the single adapter that the network callback later fills; it must run
     * before a response arrives, since onSuccess writes to mylist and commonAdapter.
     */
    public void init() {
        mylist = new ArrayList<>();
        mylist = new ArrayList<>();
        // Binds one order to a parent_layout row; position indexes mylist, and item is the order
        // at that position.
        commonAdapter = new CommonAdapter<PendPayBean>(getActivity(), mylist, R.layout.parent_layout) {
            @Override
            public void convert(ViewHolder mHolder, PendPayBean item, int position) {
                mHolder.setText(R.id.tv_title_parent, item.getShopname());
                // The row's select box is hidden; nothing in this list reads it.
                CheckBox checkBox = mHolder.getConvertView().findViewById(R.id.id_cb_select_parent);
                checkBox.setVisibility(View.GONE);
                ListViewForScrollView shopping_item_listview = mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                TextView qxddView = mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                TextView lxmjView = mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                TextView ljfkView = mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                // Goods count label, e.g. goodsTotal 3 gives "共3商品".
                mHolder.setText(R.id.pendpay_num, "共" + item.getGoodsTotal() + "商品");
                // Only the first goods entry decides the price format, so goodsList is expected to
                // hold at least one entry: type "33" with total 120 shows "120宴豆", any other type
                // shows "120" as the bean gives it.
                if (item.getGoodsList().get(0).getType().equals("33")) {
                    mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice() + "宴豆");
                } else {
                    mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice());
                }
                // The cancel button is hidden and the remaining two buttons are relabelled as
                // after-sales and evaluate.
                mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                mHolder.setText(R.id.pendpay_lxmj, shouhouButton);
                mHolder.setText(R.id.pendpay_ljfk, textButton);
                // A new nested adapter is built on every render over this order's goods, carrying
                // both labels and an empty string; the listener set below is attached to this
                // fresh instance, so it is set again on every render.
                PendDeliAdapter adapter = new PendDeliAdapter(mylist.get(position).getGoodsList(),
                        getActivity(), textButton, shouhouButton, "");
                shopping_item_listview.setAdapter(adapter);
                // Tapping a goods row opens its order detail; the inner position indexes the goods
                // list, not mylist, and picks that goods entry's order id, goods id and option id.
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id", item.getGoodsList().get(position).getOrderid());
                        intent.putExtra("goodsid", item.getGoodsList().get(position).getId());
                        intent.putExtra("optionid", item.getGoodsList().get(position).getOptionid());
                        intent.putExtra("title", "订单详情");
                        // CLEAR_TOP brings an existing instance of the target activity forward,
                        // closing the ones above it, instead of stacking a new one; every launch
                        // in this fragment uses it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                // The evaluate button uses the order id plus the first goods entry's thumbnail and
                // id, and passes the current label as "texts".
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        if (textButton.equals("立即评价")) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("image", item.getGoodsList().get(0).getThumb());
                            intent.putExtra("orderid", item.getOrderid());
                            intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
                            intent.putExtra("texts", textButton);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                    }
                });
                // The after-sales button decides on the first goods entry's type and the order's
                // own refund status and type. A type other than "1" only shows a toast; a null or
                // "99" status starts a new request in CustomerActivity; otherwise refundType picks
                // one of three status tables below. For example refundType "1" with status "3"
                // opens the modify page. A status outside a table does nothing, since no switch
                // has a default.
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        MyLogger.e("申请售后", "已点击");
                        PendPayBean.GoodsListBean bean = item.getGoodsList().get(0);
                        if(!bean.getType().equals("1")){
                            newUtils.show("虚拟商品，不支持申请售后！");
                        }else {
                            // The null test comes first because calling equals on a null status
                            // would throw.
                            if(item.getRefundStatus()==null){
                                goToCustomerActivity(item,bean);
                            }else if(item.getRefundStatus().equals("99")){
                                goToCustomerActivity(item,bean);
                            }else if(item.getRefundType().equals("0")){
                                // refundType "0": status "0" opens the progress page, "1" and "-1"
                                // open the details page.
                                switch (item.getRefundStatus()){
                                    case "0":
                                        // The page receives the goods entry's refund id and
                                        // status, while the choice here used the order's status.
                                        goToStatusLoadingPage(item,bean,shouhouButton);
                                        //正在申请退货状况 进度页面
                                        break;
                                    case "1":
                                        //正在申请（退款）状况
                                        goToStatusFailedPage( bean);
                                        break;
                                    case "-1":
                                        //已经驳回，查看原因页面
                                        goToStatusFailedPage( bean);
                                        break;
                                }
                                //退货
                            }else if(item.getRefundType().equals("1")){
                                // refundType "1": "0" and "6" open the progress page; "1", "-1"
                                // and "3" open the modify page.
                                switch (item.getRefundStatus()){
                                    case "0":
                                        goToStatusLoadingPage(item,bean,shouhouButton);
                                        //正在申请退货状况 进度页面 有修改按钮
                                        break;
                                    case "1":
                                        //已经通过(退款) 进度页面 有修改按钮
                                        goToRefuPage(item,bean);
                                        break;
                                    case "-1":
                                        //以驳回
                                        goToRefuPage(item,bean);
                                        break;
                                    case "3":
                                        //以收货
                                        goToRefuPage(item,bean);
                                        break;
                                    case "6":
                                        //退款已经完成
                                        goToStatusLoadingPage(item,bean,shouhouButton);
                                        break;
                                }
                                //退款和退货
                            }else if(item.getRefundType().equals("2")){
                                // refundType "2": "0", "4", "5" and "6" open the progress page;
                                // "1", "-1" and "3" open the modify page.
                                switch (item.getRefundStatus()) {
                                    case "0":
                                        //在申請（退款）
                                        goToStatusLoadingPage(item,bean,shouhouButton);
                                        break;
                                    case "1":
                                        //退款通過，退款提現失敗，差額退貨，修改退貨信息+
                                        goToRefuPage(item,bean);
                                        break;
                                    case "-1":
                                        //驳回，修改退款信息+
                                        goToRefuPage(item,bean);
                                        break;
                                    case "3":
                                        //退貨通過，退貨填寫快遞單號,修改退貨信息+
                                        goToRefuPage(item,bean);
                                        break;
                                    case "4":
                                    case "5":
                                    case "6":
                                        //退貨完成，退款中，寶貝狀況，差額退款中，差額退款中
                                        //退輩成功，錢款自動返還+
                                        goToStatusLoadingPage(item,bean,shouhouButton);
                                        break;
                                }
                            }
                        }
                    }
                });
                // PendDeliAdapter reports the tapped goods entry and the TextView tapped. The
                // view's text decides: "立即评价" opens evaluation for that single goods entry, and
                // any other text is treated as after-sales. Unlike the card button, this path has
                // no goods type check and reads refund status and type from the goods entry
                // itself.
                adapter.setPendpayCkwlListener(new PendDeliAdapter.PendpayCkwlListener() {
                    @Override
                    public void pendckwl(PendPayBean.GoodsListBean bean, TextView view) {
                        if (view.getText().toString().equals("立即评价")) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("image", bean.getThumb());
                            intent.putExtra("orderid", bean.getOrderid());
                            intent.putExtra("goodsid", bean.getId());
                            intent.putExtra("texts", view.getText().toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            MyLogger.e("申请售后", "已点击");
                            // Here refundType "1" has the details-page table, "2" the table with
                            // "6" going to progress, and "3" the one with "4" to "6" going to
                            // progress; the tapped label is sent as the page title.
                            if(bean.getRefundStatus()==null){
                                goToCustomerActivity(item,bean);
                            }else if(bean.getRefundStatus().equals("99")){
                                goToCustomerActivity(item,bean);
                            }else if(bean.getRefundType().equals("1")){
                                switch (bean.getRefundStatus()){
                                    case "0":
                                        goToStatusLoadingPage(item,bean,view.getText().toString());
                                        //正在申请退货状况 进度页面
                                        break;
                                    case "1":
                                        goToStatusFailedPage( bean);
                                        //正在申请（退款）状况
                                        break;
                                    case "-1":
                                        goToStatusFailedPage( bean);
                                        //已经驳回，查看原因页面
                                        break;
                                }
                                //退货
                            }else if(bean.getRefundType().equals("2")){
                                switch (bean.getRefundStatus()){
                                    case "0":
                                        goToStatusLoadingPage(item,bean,view.getText().toString());
                                        //正在申请退货状况 进度页面 有修改按钮
                                        break;
                                    case "1":
                                        goToRefuPage(item,bean);
                                        //已经通过(退款) 进度页面 有修改按钮
                                        break;
                                    case "-1":
                                        goToRefuPage(item,bean);
                                        //以驳回
                                        break;
                                    case "3":
                                        //以收货
                                        goToRefuPage(item,bean);
                                        break;
                                    case "6":
                                        //退款已经完成
                                        goToStatusLoadingPage(item,bean,view.getText().toString());
                                        break;
                                }
                                //退款和退货
                            }else if(bean.getRefundType().equals("3")){
                                switch (bean.getRefundStatus()) {
                                    case "0":
                                        //在申請（退款）
                                        goToStatusLoadingPage(item,bean,view.getText().toString());
                                        break;
                                    case "1":
                                        //退款通過，退款提現失敗，差額退貨，修改退貨信息+
                                        goToRefuPage(item,bean);
                                        break;
                                    case "-1":
                                        //驳回，修改退款信息+
                                        goToRefuPage(item,bean);
                                        break;
                                    case "3":
                                        //退貨通過，退貨填寫快遞單號,修改退貨信息+
                                        goToRefuPage(item,bean);
                                        break;
                                    case "4":
                                    case "5":
                                    case "6":
                                        //退貨完成，退款中，寶貝狀況，差額退款中，差額退款中
                                        //退輩成功，錢款自動返還+
                                        goToStatusLoadingPage(item,bean,view.getText().toString());
                                        break;
                                }
                            }
                        }
                    }
                });
            }
        };
        // The list starts empty until the first response fills mylist.
        pendevalList.setAdapter(commonAdapter);
    }

    /**
     * Opens the refund progress page. refundid, status and the goods details come from the goods
     * bean. title is the tapped button's label.
     */
    private void goToStatusLoadingPage(PendPayBean item, PendPayBean.GoodsListBean bean,String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RefundsActivity.class);
        intent.putExtra("refundid", bean.getRefundid());
        // orderid and merchid come from the order rather than the goods entry.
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
     * Opens the refund modify page with the goods entry's refund id, status and refund type plus
     * the order id; the tables send statuses "1", "-1" and "3" here.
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
     * Opens the refund details page with only the refund id and status; reached for statuses "1"
     * and "-1" in the tables that have no modify path.
     */
    private void goToStatusFailedPage( PendPayBean.GoodsListBean bean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailsRefuActivity.class);
        intent.putExtra("refundid", bean.getRefundid());
        intent.putExtra("status", bean.getRefundStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Starts a new after-sales request, reached when no refund status exists or it is "99"; it
     * carries order and goods details but no refund id.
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
     * Requests one page of orders with status "3" and the category of the hosting MyOrderActivity,
     * which the cast requires as host. The reply comes back to callback under flag 1071, which
     * onSuccess matches; each callback path dismisses the loading dialog shown here.
     */
    @Override
    protected void initData() {
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("status", "3");
        map.put("page", String.valueOf(page));
        String cate = ((MyOrderActivity) (getActivity())).mCate;
        map.put("cate", cate);
        RequestManager.post(true, (short) 1071, ConstManage.TOTAL, map, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after the base class inflates the layout; pendevalList and
        // commonLayoutNoData are non-null only from here until onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why onSuccess checks pendevalList before use.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check. Unregistering only in onDestroy
        // keeps events arriving while the fragment is stopped.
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
     * Handles the replies for initData. On success with flag 1071, data is a list whose second
     * element holds the JSON text; its data.list array is parsed into PendPayBean objects and
     * added to mylist. Without a refresh the new page is appended, e.g. 10 shown orders plus 10
     * more give 20, and successAfter receives that running total. Null data and other flags leave
     * the list as it is.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1071:
                    if (data != null) {
                        try {
                            // 11: pull-down refresh, start the list over
                            if (what == 11) {
                                mylist.clear();
                            }
                            JSONObject object = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONArray array = object.optJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                PendPayBean bean = (PendPayBean) JSONHelper.parseObject(array.getJSONObject(i), PendPayBean.class);
                                mylist.add(bean);
                            }
                            // The ListView shows the no-data layout whenever the adapter is empty;
                            // the null check covers a reply arriving after the views were unbound.
                            if (pendevalList != null) {
                                pendevalList.setEmptyView(commonLayoutNoData);
                            }
                            commonAdapter.notifyDataSetChanged();
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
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
        public void onFailure(short flag, String message) {
            // A failed request keeps the current list and reports its size to failureAfter after
            // showing the message.
            dismissLoadingDialog();
            newUtils.show(message);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // No-data replies only close the dialog; the list and paging stay unchanged.
            dismissLoadingDialog();
        }
    };


    /**
     * Any String posted on the bus reloads, whatever its content. Delivery on the main thread is
     * needed because initData shows a dialog and the callback updates views. It reloads from the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBean) {
        page = 1;
        // The callback clears the list only when what is 11, so this reload replaces the list only
        // if REFRESH holds that value.
        what = REFRESH;
        initData();
    }

}
