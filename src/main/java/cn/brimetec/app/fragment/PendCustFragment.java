/*
 * Shows the after-sales tab of an order list. initData posts a list request under tag 1071, and
 * the shared callback parses the reply into mylist. The CommonAdapter built in init renders one
 * shop row per entry, with a nested goods list and two buttons. The first button routes by the
 * entry's refund type and status to one of four activities; the second asks for confirmation, then
 * posts a withdraw request under tag 1089, after which the list reloads from page 1. ButterKnife
 * binds the view fields between onCreateView and onDestroyView, and any String posted on EventBus
 * also reloads page 1.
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

/**
 * 功能：省心订单页面--售后
 */

public class PendCustFragment extends BaseFragmentRefresh {
    @Bind(R.id.pendcust_list)
    ListView pendcustList;
    /**
     * Created once in init over mylist; the callback only clears and appends to that same list
     * object, then calls notifyDataSetChanged.
     */
    CommonAdapter<PendPayBean> commonAdapter;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Shop-level entries, appended page by page by the list reply and cleared only when what
     * equals 11.
     */
    List<PendPayBean> mylist;
    /**
     * Label for the first row button, also passed to each PendDeliAdapter and sent as the title
     * extra to RefundsActivity.
     */
    String shouhouButton = "申请售后";
    @Override
    protected int getLayoutId() {
        return R.layout.pendcustfrag;
    }

    @Override
    protected void initView() {
        init();
    }
    /**
     * Needs pendcustList bound already, since setAdapter is called on it at the end; it recreates
     * mylist and the adapter, so calling it again drops loaded entries.
     */
    public void init() {
        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<PendPayBean>(getActivity(), mylist, R.layout.parent_layout) {
            @Override
            public void convert(ViewHolder mHolder, final PendPayBean item, final int position) {
                mHolder.setText(R.id.tv_title_parent, item.getShopname());
                CheckBox cb_select_parent = (CheckBox) mHolder.getConvertView().findViewById(R.id.id_cb_select_parent);
                cb_select_parent.setVisibility(View.GONE);
                TextView qxdd = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                TextView lxmj = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                TextView ljfk = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                mHolder.setText(R.id.pendpay_num,"共" + item.getGoodsTotal() + "商品");
                mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice());
                ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                mHolder.setText(R.id.pendpay_lxmj, shouhouButton);
                mHolder.setText(R.id.pendpay_ljfk, "撤销申请");
                PendDeliAdapter adapter = new PendDeliAdapter(mylist.get(position).getGoodsList(), getActivity(),shouhouButton,"","");
                shopping_item_listview.setAdapter(adapter);
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                        PendPayBean pendPayBean = mylist.get(position);
                        Intent intent = new Intent(getActivity(), OrderSetActivity.class);
                        intent.putExtra("id", ((PendPayBean.GoodsListBean) pendPayBean.getGoodsList().get(i)).getOrderid());
                        intent.putExtra("goodsid", ((PendPayBean.GoodsListBean) pendPayBean.getGoodsList().get(i)).getId());
                        intent.putExtra("optionid", ((PendPayBean.GoodsListBean) pendPayBean.getGoodsList().get(i)).getOptionid());
                        intent.putExtra("title", "订单详情");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        MyLogger.e("售后申请","已点击");
                        // Needs at least one goods entry; get(0) on an empty goods list throws.
                        PendPayBean.GoodsListBean goodsListBean = (PendPayBean.GoodsListBean) item.getGoodsList().get(0);
                        // A null status means no case exists yet, so a new application is started;
                        // "99" below is routed the same way.
                        if (item.getRefundStatus() == null) {//售后状态（0: 待平台审核 1: 商户被平台驳回 2：待买家退货 3：买家退货，待平台确认 4：平台被买家驳回 5:	平台同意退款给买家 6：平台同意换货给买家 7: 平台换货完成 -1:售后驳回）
                            goToCustomerActivity(item,goodsListBean);
                        }else{
                            if ("99".equals(item.getRefundStatus())) {
                                goToCustomerActivity(item,goodsListBean);
                            }else if (item.getRefundType().equals("0")) {//退款
                                // Refund-only cases: "0" shows progress, "1" and "-1" show the
                                // rejection details page.
                                switch (item.getRefundStatus()) {
                                    case "0"://待平台审核
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "1"://商户被平台驳回
                                        goToStatusFailedPage(goodsListBean);
                                        break;
                                    case "-1"://售后驳回
                                        goToStatusFailedPage(goodsListBean);
                                        break;
                                }
                            }else if (item.getRefundType().equals("1")) {//退货
                                // Return cases: "0" and "6" show progress; "1", "2", "3" and "-1"
                                // open the modify page.
                                switch (item.getRefundStatus()) {
                                    case "0"://待平台审核
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "1"://商户被平台驳回
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                    case "2"://待买家退货
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                    case "3"://买家退货，待平台确认
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                    case "6"://平台同意换货给买家
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "-1"://售后驳回
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                }
                            }else if (item.getRefundType().equals("2")) {//换货
                                // Exchange cases: "0", "4", "5" and "6" show progress; "1", "3"
                                // and "-1" open the modify page.
                                switch (item.getRefundStatus()) {
                                    case "0"://待平台审核
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "1"://商户被平台驳回
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                    case "3"://买家退货，待平台确认
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                    case "4"://平台被买家驳回
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "6"://平台同意换货给买家
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "5"://平台同意退款给买家
                                        goToStatusLoadingPage(item, goodsListBean, shouhouButton);
                                        break;
                                    case "-1"://售后驳回
                                        goToRefuPage(item, goodsListBean);
                                        break;
                                }
                            }

                        }
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        PromptDialog mPromptDialog = new PromptDialog(getActivity(), "撤销申请？", true);
                        mPromptDialog.setBtnText("取消", "确定");
                        mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                            @Override
                            public void onClick() {
                                ToastUitl.showShort(getActivity(),"取消");
                            }
                        });
                        mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                            @Override
                            public void onClick() {
                                showLoadingDialog();
                                showLoadingDialog();
                                Map<String, String> map = new HashMap<>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.GOODSREFUND_BACKOUT);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("id",item.getOrderid());
                                // Tag 1089 is what onSuccess matches to treat the reply as a
                                // withdraw result for this entry's orderid.
                                RequestManager.post(true, (short) 1089, ConstManage.TOTAL, map, callback);
                            }
                        });
                        mPromptDialog.show();
                    }
                });
            }
        };
        pendcustList.setAdapter(commonAdapter);
    }


    /**
     * Opens RefundsActivity for a case under way; refundid comes from the shop entry while the
     * status extra comes from the goods entry, and Visibility is the constant "0" here.
     */
    private void goToStatusLoadingPage(PendPayBean item, PendPayBean.GoodsListBean goodsListBean,String shouhouButton) {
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
        intent.putExtra("Visibility", "0");
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target in the task is brought
        // forward and the activities above it are finished, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens ModifyXgActivity with refundid, status and refundType all read from the goods entry,
     * unlike goToStatusLoadingPage, which takes refundid from the shop entry.
     */
    private void goToRefuPage(PendPayBean item, PendPayBean.GoodsListBean goodsListBean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ModifyXgActivity.class);
        intent.putExtra("refundid", goodsListBean.getRefundid());
        intent.putExtra("orderid", item.getOrderid());
        intent.putExtra("status", goodsListBean.getRefundStatus());
        intent.putExtra("refundType", goodsListBean.getRefundType());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Opens DetailsRefuActivity with only the goods entry's refund id and status; only refund-only
     * cases with status "1" or "-1" reach it.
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
     * Opens CustomerActivity when the refund status is null or "99"; the status extra here is the
     * shop entry's order status, not a refund status.
     */
    private void goToCustomerActivity(PendPayBean item, PendPayBean.GoodsListBean goodsListBean) {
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
        showLoadingDialog();
        isFirst = false;
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("status", "4");
        // page is kept by the base class; the withdraw reply and onTypeEvent set it to 1 before
        // calling here.
        map.put("page", String.valueOf(page));
        // The host must be a MyOrderActivity, otherwise this cast throws ClassCastException.
        String cate = ((MyOrderActivity)getActivity()).mCate;
        map.put("cate", cate);
        RequestManager.post(true, (short) 1071, ConstManage.TOTAL, map, callback);
    }

    /**
     * Shared by both requests; t is the tag given to RequestManager.post, so onSuccess dispatches
     * on it, and each method first dismisses the loading dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short t, Object o) {
            dismissLoadingDialog();
            switch (t) {
                case 1071://省心买列表
                    if (o != null) {
                        try {
                            // Clears only when what is 11, otherwise new entries are appended
                            // after the existing ones.
                            if (what == 11) {
                                mylist.clear();
                            }
                            // The reply is a list whose second element holds JSON text; entries
                            // sit under data.list, and a missing list key throws JSONException,
                            // which leads to failureAfter.
                            JSONArray jsonArray = new JSONObject(((ArrayList<Object>) o).get(1).toString())
                                    .optJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                PendPayBean bean = JSONHelper.parseObject(jsonObject, PendPayBean.class);
                                mylist.add(bean);
                            }
                            // pendcustList is null after onDestroyView unbinds it, so a late reply
                            // then only updates mylist and the adapter.
                            if (pendcustList != null) {
                                pendcustList.setEmptyView(commonLayoutNoData);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Receives the total count, not the page size: for example 10 after
                            // one page of 10 entries, then 20 after a second appended page.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                case 1089://撤销申请
                    if (o != null) {
                        try {
                            // The toast comes before any parsing, so any non-null reply under this
                            // tag is shown as a success.
                            ToastUitl.showShort(getActivity(),"撤销成功");
                            Log.e("===撤销申请===",o.toString());
                            // Reloads the list from its first page so the withdrawn order's state
                            // is refreshed.
                            page = 1;
                            what = REFRESH;
                            initData();
                            JSONObject data = new JSONObject(((ArrayList<Object>) o).get(1).toString()).getJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short t, String errMsg) {
            // Shows the server message and reports the unchanged row count to failureAfter.
            dismissLoadingDialog();
            newUtils.show(errMsg);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short t) {
            // A no-data reply only closes the dialog; mylist and the list view keep their previous
            // contents.
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base view is created and fills pendcustList and
        // commonLayoutNoData through the generated ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields, which is why the list reply checks pendcustList before
        // using it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance, so the guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events posted while the fragment is stopped still
        // trigger reloads.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBean) {
        page = 1;
        what = REFRESH;
        initData();
    }
}
