/*
 * Shows one merchant's goods in a grid and opens a detail screen for the item the user taps.
 * getInstance stores the merchant id in the arguments, initData posts request 1045 with that id,
 * the user id and the current page, and the callback parses the reply into ShopHomeBean objects.
 * mylist is shared by the adapter and the callback, so each reply fills the list in place and then
 * notifies the adapter. The click listener reads the same list by position and picks the target
 * activity from the item's model string.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.ShopHomeBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WholeShopHomeFragment extends BaseFragmentRefresh {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView.
     */
    @Bind(R.id.shop_whole_grid)
    CustomGridView shopWholeGrid;
    CommonAdapter<ShopHomeBean> commonAdapter;
    /**
     * The same list instance is handed to the adapter, so the callback must change it in place;
     * assigning a new list would leave the grid showing the old one.
     */
    List<ShopHomeBean> mylist;

    @Override
    protected int getLayoutId() {
        return R.layout.wholeshophomefrag;
    }

    @Override
    protected void initView() {
        init();
    }

    public void init() {
        // shopWholeGrid must already be bound when this runs, because setAdapter and
        // setOnItemClickListener below are called on it.
        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<ShopHomeBean>(getActivity(), mylist, R.layout.shopp_home_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, ShopHomeBean item, final int position) {

                mHolder.loadImage(getActivity(), item.getThumb(), R.id.shop_grid_img);
                // The price is shown with a yuan sign in front, so a marketprice of "99.00" is
                // displayed as "¥99.00".
                mHolder.setText(R.id.shop_grid_price, "¥" + item.getMarketprice());
                mHolder.setText(R.id.shop_grid_text, item.getTitle());
            }
        };
        shopWholeGrid.setAdapter(commonAdapter);

        shopWholeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // goodsId is sent to every target activity, and only the "video" branch adds the
                // thumbnail as "image".
                intent.putExtra("goodsId", mylist.get(position).getId());
                // Models are matched by exact, case-sensitive string, and any value outside the
                // seven listed ones falls through to CommodityActivity.
                if (mylist.get(position).getModel().equals("video")) {
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(getActivity(), YSJShopActivity.class);
                } else if (mylist.get(position).getModel().equals("prop")) {  //道具宴
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("food")) {  //宴上好
                    intent.setClass(getActivity(), YshDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("world")) {  //环宴球
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                } else if (mylist.get(position).getModel().equals("tools")) {  //宴会助手
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("app")) {  //小程序
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                } else if (mylist.get(position).getModel().equals("school")) {  //宴会学院
                    intent.setClass(getActivity(), ZhiBoDetailActivity.class);
                } else {  //开店商品
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    // Only the fallback branch passes goodsType along with goodsId.
                    intent.putExtra("goodsType", mylist.get(position).getType());
                    intent.setClass(getActivity(), CommodityActivity.class);
                }

                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MERC_GOODS);
        // Expects the fragment to have been built through getInstance, since getArguments returns
        // null when no bundle was set.
        map.put("merchId", getArguments().getString("merchId"));
        map.put("userId", AppContext.getInstance().getUserId_2());
        // page comes from the base class and is sent as a decimal string, so page 2 is sent as
        // "2".
        map.put("page", String.valueOf(page));
        // The short flag 1045 tags this request, and the callback's switch reacts only to that
        // same value.
        RequestManager.post(true, (short) 1045, ConstManage.TOTAL, map, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Wraps merchId in a Bundle under the key "merchId", which initData later reads back.
     */
    public static Fragment getInstance(String merchId) {
        Bundle bundle = new Bundle();
        bundle.putString("merchId", merchId);
        Fragment fragment = new WholeShopHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1045:
                    // A null reply skips both successAfter and failureAfter, and only the loading
                    // dialog is closed.
                    if (data != null) {
                        try {
                            // When the inherited what field equals 11, earlier results are dropped
                            // so the reply replaces the list; for any other value the new goods
                            // are appended after the existing ones.
                            if (what == 11) {
                                mylist.clear();
                            }
                            // The reply is read as a list whose element at index 1 is JSON text,
                            // for example {"data":{"goods":[{...},{...}]}}, which adds two beans
                            // to mylist.
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            jsonObject = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = jsonObject.getJSONArray("goods");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ShopHomeBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), ShopHomeBean.class);
                                mylist.add(bean);
                            }
                            commonAdapter.notifyDataSetChanged();
                            successAfter(mylist.size());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Beans parsed before the failing element stay in the list, so the
                            // grid is refreshed before failureAfter receives the partial count.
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
            // The list is left unchanged on failure, and the current size is passed to
            // failureAfter.
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // Only closes the dialog; the list and the refresh state are left as they were.
            dismissLoadingDialog();

        }
    };
}
