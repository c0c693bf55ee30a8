/*
 * Shows the user's coupons in a ListView and loads them from the server page by page. init builds
 * a CommonAdapter over mylist and attaches it to the list. initData posts a request tagged 1022
 * that carries the current type as the cate parameter. The callback parses data.coupons into
 * FeastBean rows, replaces or extends mylist, and reports the new count to the base class. While
 * resumed, the fragment receives String events on the default EventBus, which replace type for the
 * next load; its view fields are bound in onCreateView and released in onDestroyView.
 */
package cn.brimetec.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.FeastBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;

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
 * 优惠劵界面
 */
public class CouponFragment extends BaseFragmentRefresh {


    /**
     * Bound in onCreateView and set back to null in onDestroyView, so it can only be used while
     * the fragment's view exists.
     */
    @Bind(R.id.coupon_list)
    ListView couponlist;

    /**
     * Built once in init over mylist; in the callback, every change to mylist is followed by
     * notifyDataSetChanged on this adapter.
     */
    CommonAdapter<FeastBean> commonAdapter;

    /**
     * Rows for the adapter; the 1022 callback clears it or appends to it, and its size is what
     * successAfter and failureAfter receive.
     */
    List<FeastBean> mylist;


    @Override
    protected int getLayoutId() {
        return R.layout.couponfragment;
    }

    @Override
    protected void initView() {
        init();

    }

    /**
     * Dereferences couponlist, so the view must already be bound; calling it again creates a new
     * mylist and adapter and drops any rows already loaded.
     */
    public void init(){

        mylist = new ArrayList<FeastBean>();
        commonAdapter = new CommonAdapter<FeastBean>(getActivity(), mylist, R.layout.coupon_list_item) {
            @Override
            public void convert(ViewHolder mHolder, FeastBean item, int position) {

                LinearLayout coupon_list_image = (LinearLayout)mHolder.getConvertView().findViewById(R.id.coupon_list_image);

                // Status "0", "1" and "2" each pick one of three backgrounds; any other value
                // leaves the background unchanged.
                if (item.getCouponStatus().equals("0")){
                    coupon_list_image.setBackgroundResource(R.mipmap.coupon_qb);

                }else if (item.getCouponStatus().equals("1")){
                    coupon_list_image.setBackgroundResource(R.mipmap.coupon_ysy);

                }else if (item.getCouponStatus().equals("2")){
                    coupon_list_image.setBackgroundResource(R.mipmap.coupon_ygq);

                }

                //商品分类
                mHolder.setText(R.id.coupon_list_item_title, item.getLimitgoodcateids());
                //使用时间
                mHolder.setText(R.id.coupon_list_item_timestr,"有效期至" + item.getTimestr());
                //名称
                mHolder.setText(R.id.coupon_list_item_xz,item.getCouponname());
                //优惠券金额
                mHolder.setText(R.id.coupon_list_item_money,item.getDeductMoney());
            }
        };

        couponlist.setAdapter(commonAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keep the fragment subscribed only while it
        // is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus通信  获取数据
     *
     * @param postBeans
     */
    String type = "all";
    /**
     * Any String posted on the default bus while this fragment is registered arrives here; the
     * handler only replaces type and does not reload, so the new category takes effect on the next
     * initData call.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCouponEvent(String postBeans) {
            type = postBeans;
    }

    @Override
    protected void initData() {
        isFirst = false;

        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.COUPON);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // cate holds the current type, which is "all" until an event replaces it; page is sent as
        // decimal text, so page 2 becomes "2".
        map.put("cate", type);
        map.put("page", String.valueOf(page));
        // The flag 1022 comes back as flag in onSuccess and must match the case below, or the
        // response is ignored.
        RequestManager.post(true, (short) 1022, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object baseBean) {
            // The dialog is dismissed before the flag is checked, so it closes for any response.
            dismissLoadingDialog();
            switch (flag) {
                case 1022:
                    // A null body leaves the list alone and calls neither successAfter nor
                    // failureAfter.
                    if (null != baseBean) {
                        try {
                            // When the inherited what field equals 11, the old rows are dropped
                            // and the response replaces them; any other value appends the new page
                            // after the existing rows.
                            if (what == 11) {
                                mylist.clear();
                            }

                            // The response is an ArrayList whose element at index 1 holds the JSON
                            // text; a missing data object or coupons array throws JSONException
                            // and ends in the catch.
                            JSONObject jsonObject = new JSONObject(((ArrayList) baseBean).get(1).toString());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject1.getJSONArray("coupons");
                            //将json转换成需要的对象，这里用到JSONHelper可自己写方法解析或者使用Gson解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // JSONHelper maps each array element onto a FeastBean, and the
                                // rows are added in server order.
                                FeastBean detailsBean = JSONHelper.parseObject(jsonArray.getJSONObject(i), FeastBean.class);
                                mylist.add(detailsBean);

                            }
                            //如果有数据之前设置一下空数据的View（没数据时显示的View）
                            // The list view is unbound while the pager has destroyed this page's view.
                            if (couponlist != null) {
                                couponlist.setEmptyView(commonLayoutNoData);
                            }

                            commonAdapter.notifyDataSetChanged();
                            // successAfter receives the total row count, not the page size: 10
                            // kept rows plus 10 new ones report 20.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            // A JSONException is logged, the adapter is notified and the error is
                            // reported through failureAfter; successAfter is skipped.
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }

                    break;
            }
        }

        @Override
        public void onFailure(short flag, String errorMessage) {
            dismissLoadingDialog();
            // Shows the server's error text, then gives failureAfter the unchanged row count.
            newUtils.show(errorMessage);
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // A no-data response only closes the dialog; the list stays as it was and neither
            // successAfter nor failureAfter is called.
            dismissLoadingDialog();
        }
    };

    /**
     * The empty-state layout, set as the list's empty view after a successful parse.
     */
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater,container,savedInstanceState);
        // Binding runs on the view returned by the base class and fills couponlist and
        // commonLayoutNoData through CouponFragment$$ViewBinder.
        ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, both bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }
}
