/*
 * Shows the user's orders in a list, one row per order with shop name, goods count, total price
 * and three action buttons whose labels depend on the order status, plus a nested list of that
 * order's goods. initData posts a list request tagged 1071, and the shared callback parses the
 * response into mylist, which is also the adapter's backing list. Button taps go to itemClick,
 * which picks an action from the tapped button's label text: a cancel (1072) or confirm-receipt
 * (1074) request behind a dialog, or a chat, payment, logistics, evaluation or after-sales screen.
 * A successful cancel or confirm, and any String posted on EventBus, resets page to 1 and reloads
 * the list.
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
import cn.brimetec.app.activity.CustomerActivity;
import cn.brimetec.app.activity.DetailsRefuActivity;
import cn.brimetec.app.activity.EvaluateActivity;
import cn.brimetec.app.activity.LogisticsActivity;
import cn.brimetec.app.activity.ModifyXgActivity;
import cn.brimetec.app.activity.MyOrderActivity;
import cn.brimetec.app.activity.OrderSetActivity;
import cn.brimetec.app.activity.RefundsActivity;
import cn.brimetec.app.adapter.PendPayAdapter;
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
 * page, what, REFRESH, SUCCESS, isFirst, constManage, newUtils and the loading-dialog and
 * successAfter/failureAfter helpers are not declared here, so they are inherited through
 * BaseFragmentRefresh.
 */
public class PendTotalFragment extends BaseFragmentRefresh {
    @Bind(R.id.pendpay_list)
    ListView pendpayList;
    /**
     * Created in init over mylist with one parent_layout per order; the callback refreshes it with
     * notifyDataSetChanged after changing mylist.
     */
    CommonAdapter<PendPayBean> commonAdapter;
    /**
     * The adapter keeps this reference, so loads must clear and add to it rather than replace it;
     * it is cleared only when what is 11, otherwise new rows are appended.
     */
    List<PendPayBean> mylist;
    @Bind(R.id.pendpay_hbfk)
    TextView pendpayHbfk;
    @Bind(R.id.pendpay_hbfk_Rela)
    RelativeLayout pendpayhbfkRela;
    int mposition;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * After-sales label; itemClick matches on the substring "申请", so this label, "申请退款" (apply for
     * refund) and "撤销申请" (withdraw application) all reach the after-sales branch.
     */
    private String shouhouButton = "申请售后";
    /**
     * Rewritten for every status-3 row before it is shown, so its starting value only matters
     * until the first such row is drawn.
     */
    private String textButton = "立即评价";

    @Override
    protected int getLayoutId() {
        return R.layout.pendpayfrag;
    }

    @Override
    protected void initView() {
        // init must run before any response arrives, because the callback writes mylist and
        // notifies commonAdapter.
        init();
    }

    public void init() {
        // A fresh list on each call; the adapter built on the next line is tied to this instance.
        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<PendPayBean>(getActivity(), mylist, R.layout.parent_layout) {
            @Override
            public void convert(ViewHolder mHolder, final PendPayBean item, int position) {
                mHolder.setText(R.id.tv_title_parent, item.getShopname());
                ListViewForScrollView shopping_item_listview = (ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                TextView view1 = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_qxdd);
                TextView view2 = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_lxmj);
                TextView view3 = (TextView) mHolder.getConvertView().findViewById(R.id.pendpay_ljfk);
                mHolder.setText(R.id.pendpay_num, "共" + item.getGoodsTotal() + "商品");
                // Only the first goods entry decides the unit, so every order needs at least one
                // goods entry: a first type of "33" with total "120" shows "120宴豆", any other type
                // shows "120".
                if (item.getGoodsList().get(0).getType().equals("33")) {
                    mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice() + "宴豆");
                } else {
                    mHolder.setText(R.id.pendpay_pricenum, item.getGoodsTotalPrice());
                }
                // Status picks the three labels: -1 hides the left button and shows "closed" and
                // contact seller; 0 shows cancel order, contact seller, pay now; 1 hides the left
                // and shows apply for refund, contact seller; 2 shows after-sales, view logistics,
                // confirm receipt; 3 hides the left and shows after-sales and an evaluation label;
                // 4 hides the left and shows after-sales and withdraw application. Any other
                // status sets nothing here.
                switch (item.getStatus()) {
                    case -1:
                        mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                        mHolder.setText(R.id.pendpay_lxmj, "已关闭");
                        mHolder.setText(R.id.pendpay_ljfk, "联系卖家");
                        break;
                    case 0:
                        mHolder.setVisibility(R.id.pendpay_qxdd, View.VISIBLE);
                        mHolder.setText(R.id.pendpay_qxdd, "取消订单");
                        mHolder.setText(R.id.pendpay_lxmj, "联系卖家");
                        mHolder.setText(R.id.pendpay_ljfk, "立即付款");
                        break;
                    case 1:
                        mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                        mHolder.setText(R.id.pendpay_lxmj, "申请退款");
                        mHolder.setText(R.id.pendpay_ljfk, "联系卖家");
                        break;
                    case 2:
                        mHolder.setVisibility(R.id.pendpay_qxdd, View.VISIBLE);
                        mHolder.setText(R.id.pendpay_qxdd, shouhouButton);
                        mHolder.setText(R.id.pendpay_lxmj, "查看物流");
                        mHolder.setText(R.id.pendpay_ljfk, "确定收货");
                        break;
                    case 3:
                        // Any iscomment value other than "0" shows "已评价" (evaluated), which
                        // matches no branch in itemClick, so tapping it does nothing.
                        if (!item.getIscomment().equals("0")) {
                            textButton = "已评价";
                        } else {
                            textButton = "立即评价";
                        }
                        mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                        mHolder.setText(R.id.pendpay_lxmj, shouhouButton);
                        mHolder.setText(R.id.pendpay_ljfk, textButton);
                        break;
                    case 4:
                        mHolder.setVisibility(R.id.pendpay_qxdd, View.GONE);
                        mHolder.setText(R.id.pendpay_lxmj, shouhouButton);
                        mHolder.setText(R.id.pendpay_ljfk, "撤销申请");
                        break;

                    default:

                        break;

                }
                // The nested list gets its own adapter over this order's goods;
                // mylist.get(position) is the same order as item.
                PendPayAdapter adapter = new PendPayAdapter(mylist.get(position).getGoodsList(), getActivity());
                shopping_item_listview.setAdapter(adapter);
                // The inner position parameter shadows the row position and indexes the goods
                // list, so each goods entry opens order details with its own order, goods and
                // option ids.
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
                // All three buttons share the same handler; the action is chosen later from the
                // label text, and bean is always the order's first goods entry.
                mHolder.setOnClickListener(R.id.pendpay_qxdd, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        itemClick(view, item, item.getGoodsList().get(0));
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_lxmj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        itemClick(view, item, item.getGoodsList().get(0));
                    }
                });
                mHolder.setOnClickListener(R.id.pendpay_ljfk, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        itemClick(view, item, item.getGoodsList().get(0));
                    }
                });

            }

        };
        pendpayList.setAdapter(commonAdapter);
    }

    /**
     * Branches are tested in order and the first substring match wins, so "申请退款" (apply for
     * refund) on a status-1 order takes the after-sales branch. Labels matching no branch, such as
     * "已关闭" (closed) or "已评价" (evaluated), do nothing.
     */
    public void itemClick(View view, PendPayBean item, PendPayBean.GoodsListBean bean) {
        // The view must be a TextView; its current label is the only input that decides the
        // action.
        String text = ((TextView) view).getText().toString();
        PromptDialog mPromptDialog;
        if (text.contains("取消订单")) {
            mPromptDialog = new PromptDialog(getActivity(), "确定取消该订单吗？", true);
            mPromptDialog.setBtnText("取消", "确定");
            mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                @Override
                public void onClick() {
                    newUtils.show("取消");
                }
            });
            mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
                    // The cancel request is tagged 1072; on success the callback reloads from page
                    // 1, so the list is not edited locally.
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.USERORDER_CANCEL);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("orderid", item.getOrderid());
                    RequestManager.post(true, (short) 1072, ConstManage.TOTAL, map, callback);
                }
            });
            mPromptDialog.show();
        } else if (text.contains("联系卖家")) {
            // Opens a customer-service chat through the helpdesk IntentBuilder, addressed by the
            // order's IM number and showing user nicknames.
            Intent intent = new IntentBuilder(getActivity())
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber(item.getImNumber())
                    .setTitleName("宴百汇客服")
                    .setShowUserNick(true)
                    .build();
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (text.contains("立即付款")) {
            // Pay now opens the same order screen as tapping a goods entry, but always with the
            // first goods entry's ids and a "pay now" title.
            Intent intent = new Intent(getActivity(), OrderSetActivity.class);
            intent.putExtra("id", item.getGoodsList().get(0).getOrderid());
            intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
            intent.putExtra("optionid", item.getGoodsList().get(0).getOptionid());
            intent.putExtra("title", "立即付款");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (text.contains("申请")) {
            MyLogger.e("售后申请", "已点击");
            // Only goods of type "1" can enter after-sales; any other type shows a toast saying
            // virtual goods do not support it. A null refund status, or "99", starts a new
            // application.
            if (!bean.getType().equals("1")) {
                newUtils.show("虚拟商品，不支持申请售后！");
            } else if (item.getRefundStatus() == null) {
                // 申请售后
                goToCustomerActivity(item, bean);
            } else if (item.getRefundStatus().equals("99")) {
                //申请售后
                goToCustomerActivity(item, bean);
                // 根据售后类型和状态跳转到对应页面
            } else if (item.getRefundType().equals("1")) {
                // Refund type "1": status "0" opens the in-progress page, "1" and "-1" open the
                // result details page, and "3" (return approved) the tracking-number page.
                switch (item.getRefundStatus()) {
                    case "0":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                    case "1":
                        goToStatusFailedPage(bean);
                        break;
                    case "-1":
                        goToStatusFailedPage(bean);
                        break;
                    case "3":
                        goToRefuPage(item, bean);
                        break;
                }
            } else if (item.getRefundType().equals("2")) {
                // Refund type "2": status "0" and "6" open the in-progress page, and "1", "-1" and
                // "3" open the modification page; any other status does nothing.
                switch (item.getRefundStatus()) {
                    case "0":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                    case "1":
                        goToRefuPage(item, bean);
                        break;
                    case "-1":
                        goToRefuPage(item, bean);
                        break;
                    case "3":
                        goToRefuPage(item, bean);
                        break;
                    case "6":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                }
            } else if (item.getRefundType().equals("0")) {
                // Refund type "0": status "0", "4", "5" and "6" open the in-progress page, and
                // "1", "-1" and "3" open the modification page; any other status does nothing.
                switch (item.getRefundStatus()) {
                    case "0":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                    case "1":
                        goToRefuPage(item, bean);
                        break;
                    case "-1":
                        goToRefuPage(item, bean);
                        break;
                    case "3":
                        goToRefuPage(item, bean);
                        break;
                    case "4":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                    case "5":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                    case "6":
                        goToStatusLoadingPage(item, bean, shouhouButton);
                        break;
                }
            }
        } else if (text.contains("确定收货")) {

            // The confirm-receipt request is tagged 1074; the callback reloads from page 1 and
            // shows a toast on success.
            mPromptDialog = new PromptDialog(getActivity(), "确定收货？", true);
            mPromptDialog.setBtnText("取消", "确定");
            mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                @Override
                public void onClick() {
                    newUtils.show("取消");
                }
            });
            mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
                    // 确定收货
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.USERORDER_FINISH);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("orderid", item.getOrderid());
                    RequestManager.post(true, (short) 1074, ConstManage.TOTAL, map, callback);
                }
            });
            mPromptDialog.show();

        } else if (text.contains("查看物流")) {

            // Logistics is opened for the order id together with the first goods entry's goods and
            // option ids.
            Intent intent = new Intent(getActivity(), LogisticsActivity.class);
            intent.putExtra("orderid", item.getOrderid());
            intent.putExtra("goodsid", bean.getId());
            intent.putExtra("optionid", bean.getOptionid());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (text.contains("立即评价")) {
            /**
             * 立即评价
             */
            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
            // The evaluation screen gets the first goods entry's thumbnail and id, and the tapped
            // label itself as "texts".
            intent.putExtra("image", item.getGoodsList().get(0).getThumb());
            intent.putExtra("orderid", item.getOrderid());
            intent.putExtra("goodsid", item.getGoodsList().get(0).getId());
            intent.putExtra("texts", text);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * The refund id and merchant id come from the order, while refund status and IM number come
     * from the goods entry; the title is always the after-sales label and "Visibility" is always
     * "0".
     */
    private void goToStatusLoadingPage(PendPayBean item, PendPayBean.GoodsListBean bean, String title) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RefundsActivity.class);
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
     * The refund id, status and type sent here all come from the goods entry, although itemClick
     * chose this page from the order's refund fields.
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
     * Sends only the goods entry's refund id and refund status to the details page.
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
     * Starts a new after-sales application; unlike the refund pages, "status" here is the order's
     * numeric status, not a refund status.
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
        intent.putExtra("status", item.getStatus());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    protected void initData() {
        // Requests one page of orders with the page number and what value set by the caller;
        // refresh paths set page to 1 and what to REFRESH first.
        showLoadingDialog();
        isFirst=false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.USERORDER_GET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("status", "99");
        map.put("page", String.valueOf(page));
        // The host must be a MyOrderActivity, otherwise this cast throws; its mCate value becomes
        // the "cate" filter.
        String cate = ((MyOrderActivity) getActivity()).mCate;
        map.put("cate", cate);
        RequestManager.post(true, (short) 1071, ConstManage.TOTAL, map, callback);
    }

    /**
     * One callback serves all three requests and branches on the short tag passed to
     * RequestManager.post.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // The loading dialog is dismissed before the tag is checked, so it closes for every
            // successful response.
            dismissLoadingDialog();
            switch (flag) {
                case 1071:
                    if (data != null) {
                        try {
                            // A refresh clears before parsing; other what values append, so a
                            // second page is added after the rows of the first.
                            if (what == 11) {
                                mylist.clear();
                            }
                            Log.e("====订单====", data.toString());
                            // data is a list of strings: index 1 holds the JSON body, whose "data"
                            // object carries a "list" array, each element parsed into one
                            // PendPayBean.
                            JSONArray jsonArray = new JSONObject(((ArrayList<String>) data).get(1).toString()).optJSONObject("data").getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PendPayBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), PendPayBean.class);
                                mylist.add(bean);
                            }
                            if (pendpayList != null) {
                                // pendpayList is null after onDestroyView unbinds it, hence the
                                // check; once set, the no-data layout shows whenever mylist is
                                // empty.
                                pendpayList.setEmptyView(commonLayoutNoData);
                            }
                            commonAdapter.notifyDataSetChanged();
                            // Passes the total row count, including rows from earlier pages, not
                            // only the ones just added.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            // Rows parsed before the failing element stay in mylist and are still
                            // shown.
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                case 1072:
                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        // Index 0 holds the status code as a string; it must be numeric, because
                        // parseInt throws on anything else.
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            // Reloading from page 1 with REFRESH makes the next 1071 response
                            // clear the list, so the cancelled order shows its new status.
                            commonAdapter.notifyDataSetChanged();
                            page = 1;
                            what = REFRESH;
                            initData();
                        }
                    }
                    break;

                case 1074:
                    if (data != null) {
                        if (data != null) {
                            ArrayList<String> delist = (ArrayList<String>) data;
                            int status = Integer.parseInt(delist.get(0));
                            if (status == SUCCESS) {
                                Log.e("====确认收货====", data.toString());
                                page = 1;
                                what = REFRESH;
                                // Same reload as after a cancel, so the order comes back with its
                                // post-receipt status and buttons.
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
            // On failure the server message is shown as a toast and mylist is kept; failureAfter
            // gets its current size.
            dismissLoadingDialog();
            newUtils.show(message);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // No-data responses only close the dialog and leave the list and paging untouched.
            dismissLoadingDialog();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Bind after the base class inflates the root; the @Bind fields stay null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the callback checks pendpayList before
        // using it.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.pendpay_hbfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pendpay_hbfk:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps reload events arriving while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted to the default bus triggers a reload on the main thread; its content is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBean) {
        page = 1;
        what = REFRESH;
        initData();
    }
}
