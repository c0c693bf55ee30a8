/*
 * Shows the user's collected goods in a list, lets the user tick rows and delete them, and opens a
 * detail screen for a tapped row. initView builds the adapter and listeners over the shared
 * mylist, and initData posts the list request tagged 1017. The single callback fills mylist from
 * the reply; a delete posts a request tagged 1018, and its success clears the ticks and calls
 * initData again. String events received while the fragment is resumed switch every row's checkbox
 * on or off. Views are bound in onCreateView and set back to null in onDestroyView.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.CollectBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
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

/****
 * 收藏
 */
public class CollectionFragment extends BaseFragmentRefresh {
    @Bind(R.id.collect_frag_list)
    ListViewForScrollView collectFragList;
    @Bind(R.id.collect_remove)
    TextView collectRemove;
    /**
     * Panel that is shown while at least one row is ticked; the checkbox listener and the delete
     * reply toggle it.
     */
    @Bind(R.id.collect_frag_qxsc)
    LinearLayout collect_frag_qxsc;
    //页面布局的list
    List<CollectBean> mylist;
    //adapter
    CommonAdapter<CollectBean> commonAdapter;
    /**
     * Layout the list shows as its empty view once a list reply has been parsed.
     */
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_frag;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        // Clears the inherited isFirst flag before loading; each call, including the reload after
        // a delete, requests the current page.
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.COLLECT);
        // The request carries the user id and the inherited page number, and the reply arrives in
        // callback under flag 1017.
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("page",String.valueOf(page));
        RequestManager.post(true, (short) 1017, ConstManage.TOTAL, map, callback);
        // Posts a plain string on the default bus; if this fragment is registered at that moment,
        // its own onCollectEvent receives it, matches neither "0" nor "1", and only refreshes the
        // adapter.
        EventBus.getDefault().post("编辑");
    }

    //初始化列表
    public void init() {
        //适配器
        mylist = new ArrayList<CollectBean>();
        // The adapter reads mylist directly, so later changes to that list appear only after
        // notifyDataSetChanged.
        commonAdapter = new CommonAdapter<CollectBean>(getActivity(), mylist, R.layout.collect_frag_list_item) {
            @Override
            public void convert(ViewHolder mHolder, CollectBean item, final int position) {
                mHolder.setText(R.id.collect_item_price, item.getMarketprice());
                mHolder.setText(R.id.collect_title_item, item.getTitle());
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.collect_image);
                final CheckBox collect_item_check = (CheckBox) mHolder.getConvertView().findViewById(R.id.collect_item_check);
                final LinearLayout item_commodity = (LinearLayout) mHolder.getConvertView().findViewById(R.id.item_commodity);
                // Detaches the listener before restoring the checked state; otherwise a recycled
                // row would fire the listener from its earlier position and write that state into
                // the wrong bean.
                collect_item_check.setOnCheckedChangeListener(null);
                mHolder.setChecked(R.id.collect_item_check, item.isCheck());
                // isVisi decides edit mode per row: when false the checkbox is gone and
                // item_commodity is not clickable, and when true both are on.
                if (item.isVisi() == false) {
                    collect_item_check.setVisibility(View.GONE);
                    item_commodity.setClickable(false);
                } else if (item.isVisi() == true) {
                    collect_item_check.setVisibility(View.VISIBLE);
                    item_commodity.setClickable(true);
                }
                collect_item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // position is captured for this binding, so the tick is stored on the bean
                        // the row shows now.
                        mylist.get(position).setCheck(isChecked);
                        // Counts ticked rows over the whole list, not only the rows on screen; for
                        // example, ticking two rows and then unticking one leaves pos at 1 and
                        // keeps the panel shown.
                        int pos = 0;
                        for (int i = 0; i < mylist.size(); i++) {
                            if (mylist.get(i).isCheck()) {
                                pos++;
                            }
                        }
                        if (pos > 0) {
                            collect_frag_qxsc.setVisibility(View.VISIBLE);
                        } else {
                            collect_frag_qxsc.setVisibility(View.GONE);
                        }
                    }
                });
            }

        };
        collectFragList.setAdapter(commonAdapter);
        collectFragList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a detail screen chosen by the bean's model string; every branch passes
                // goodsId, and video rows also pass the thumbnail as image. A model not listed
                // here opens CommodityActivity, the same screen school opens.
                CollectBean collectBean = mylist.get(position);
                String goodsId = collectBean.getGoodsid();
                Intent intent = new Intent();
                intent.putExtra("goodsId", goodsId);
                if (mylist.get(position).getModel().equals("video")) {
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(getActivity(), YSJShopActivity.class);
                } else if (mylist.get(position).getModel().equals("prop")) {
                    intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("food")) {
                    intent.setClass(getActivity(), YshDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("world")) {
                    intent.setClass(getActivity(), GlobalCommodityActivity.class);
                } else if (mylist.get(position).getModel().equals("tools")) {
                    intent.setClass(getActivity(), BanqueDetailActivity.class);
                } else if (mylist.get(position).getModel().equals("app")) {
                    intent.setClass(getActivity(), ProgramsCommodityActivity.class);
                } else if (mylist.get(position).getModel().equals("school")) {
                    intent.setClass(getActivity(), CommodityActivity.class);
                    Toast.makeText(mContext,"宴学院",Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(getActivity(), CommodityActivity.class);
                }
                // If the target activity already exists in this task, the activities above it are
                // finished first.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        collectRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.COLLECT_REMOVE);
                // Builds the ids value by prepending each ticked collectid followed by a comma:
                // ticking ids 5 then 9 gives "9,5,", and the substring below drops the trailing
                // comma to send "9,5".
                String count = "";
                for (int i = 0; i < mylist.size(); i++) {
                    if (mylist.get(i).isCheck()) {
                        count = mylist.get(i).getCollectid() + "," + count;
                    }
                }
                // With no ticked row, count stays empty, so the user is asked to choose goods and
                // no request is sent.
                if (count.equals("")) {
                    showToast("请选择要删除的商品");
                    return;
                }
                showLoadingDialog();
                map.put("ids", count.substring(0, count.length() - 1));
                // The reply comes back to callback under flag 1018.
                RequestManager.post(true, (short) 1018, ConstManage.TOTAL, map, callback);
            }
        });
    }

    //接收事件
    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so edit-mode events reach the
        // fragment only while it is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCollectEvent(String index) {
        // "0" turns on the checkbox of every row and "1" turns it off; both clear all ticks, so no
        // earlier selection survives a mode switch. Any other string only refreshes the list.
        if (index.equals("0")) {
            for (int i = 0; i < mylist.size(); i++) {
                mylist.get(i).setVisi(true);
                mylist.get(i).setCheck(false);
            }
        } else if (index.equals("1")) {
            for (int i = 0; i < mylist.size(); i++) {
                mylist.get(i).setVisi(false);
                mylist.get(i).setCheck(false);
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    //数据接受CallBack
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Every successful reply closes the loading dialog first, whichever request it
            // answers.
            dismissLoadingDialog();
            switch (flag) {
                case 1017://收藏列表
                    if (data != null) {
                        try {
                            // When the inherited what equals 11, the list is emptied before
                            // adding; otherwise the new page's rows are appended to those already
                            // held.
                            if (what==11){
                                mylist.clear();
                            }
                            // The reply is a list whose element at index 1 holds the JSON text;
                            // rows are read from data.collections, and each is parsed into a
                            // CollectBean.
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            jsonObject = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = jsonObject.getJSONArray("collections");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CollectBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), CollectBean.class);
                                mylist.add(bean);
                            }
                            collectFragList.setEmptyView(commonLayoutNoData);
                            commonAdapter.notifyDataSetChanged();
                            // successAfter gets the total row count, not the count of this page.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            // A bad reply is logged, and the refresh ends with the rows the list
                            // holds now.
                            e.printStackTrace();
                            commonAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
                case 1018://删除

                    if (data != null) {
                        // A successful delete clears every tick and hides the panel, then initData
                        // reloads the list from the server instead of removing rows locally.
                        for (int i = 0; i < mylist.size(); i++) {
                            mylist.get(i).setCheck(false);
                        }
                        collect_frag_qxsc.setVisibility(View.GONE);
                        initData();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // A failed request of either kind ends the refresh with the rows already held.
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply only closes the dialog; no list or refresh method is called here.
            dismissLoadingDialog();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view the base class built, after super returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null, so listeners must not reach them after the view is
        // gone.
        ButterKnife.unbind(this);
    }
}
