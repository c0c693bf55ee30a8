/*
 * Shows a paged list of bean records, each with a title, a formatted time and a signed amount.
 * init builds the adapter over mylist. initData posts a detail request tagged 1047 with the
 * current type and page. The shared callback parses the reply into mylist and reports the row
 * count to the base refresh logic. The type filter starts as "all" and is replaced by any String
 * posted on the EventBus between onResume and onPause; a new value only takes effect on the next
 * initData call.
 */
package cn.brimetec.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.BeanFeastBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.DateUtil;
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

public class AllDetailFragment extends BaseFragmentRefresh {
    CommonAdapter<BeanFeastBean> commonAdapter;
    @Bind(R.id.all_data_list)
    ListView allDataList;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    String type = "all";

    /**
     * The adapter and the callback share this list in place, so each change to it is followed by
     * notifyDataSetChanged.
     */
    List<BeanFeastBean> mylist;

    @Override
    protected int getLayoutId() {
        return R.layout.ordinaryfrag;
    }

    @Override
    protected void initView() {
        init();
    }


    /**
     * Needs allDataList already bound by onCreateView, since the adapter is attached to it at the
     * end.
     */
    public void init() {
        mylist = new ArrayList<>();
        commonAdapter = new CommonAdapter<BeanFeastBean>(getActivity(), mylist,
                R.layout.feast_list_item) {
            @Override
            public void convert(ViewHolder mHolder, BeanFeastBean item, int position) {
                mHolder.setText(R.id.feast_title, item.getTitle());
                // The item's timestamp is formatted by DateUtil with a 24-hour yyyy-MM-dd HH:mm:ss
                // pattern.
                mHolder.setText(R.id.feast_datetime, DateUtil.timeStamp2Date(item.getDatetime(), "yyyy-MM-dd HH:mm:ss"));

                TextView feast_bean_num = (TextView) mHolder.getConvertView().findViewById(R.id.feast_bean_num);
                // Type "2" shows the amount with a minus sign in one color, and type "1" with a
                // plus sign in the theme color; for example, bean_num 20 with type "2" reads "-
                // 20".
                if (item.getType().equals("2")) {
                    feast_bean_num.setText("- " + item.getBean_num());
                    feast_bean_num.setTextColor(getResources().getColor(R.color.zxing_result_points));
                } else if (item.getType().equals("1")) {
                    feast_bean_num.setText("+ " + item.getBean_num());
                    feast_bean_num.setTextColor(getResources().getColor(R.color.them_color));
                }
            }


        };
        allDataList.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        // Clears the inherited isFirst flag, then builds the request from the APPI/APPR keys, the
        // user id, type and page.
        isFirst = false;
        Map<String, String> mapfeast = new HashMap<String, String>();
        mapfeast.put(constManage.APPI, constManage.APPID);
        mapfeast.put(constManage.APPR, constManage.BEAN_DETAIL);
        mapfeast.put("userId", AppContext.getInstance().getUserId_2());
        mapfeast.put("type", type);
        mapfeast.put("page", String.valueOf(page));

        RequestManager.post(true, (short) 1047, ConstManage.TOTAL, mapfeast, callback);
    }


    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1047:
                    if (data != null) {
                        try {


                            // When the inherited what field is 11, the old rows are dropped and
                            // this page replaces them; any other value appends the parsed rows
                            // after the existing ones.
                            if (what == 11) {
                                mylist.clear();
                            }

                            // Element 1 of the reply list holds the JSON text, shaped as
                            // {"data":{"list":[...]}}. A missing "list" throws JSONException,
                            // which is logged and ends the refresh. If the list was cleared above,
                            // it then stays empty.
                            JSONObject json = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = json.optJSONObject("data");
                            JSONArray jsonArray = jsondata.getJSONArray("list");
                            BeanFeastBean beanfeast;


                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element becomes a BeanFeastBean through JSONHelper
                                // and is appended in server order.
                                beanfeast = JSONHelper.parseObject(jsonArray.getJSONObject(i), BeanFeastBean.class);
                                mylist.add(beanfeast);
                            }


                            // The no-data layout is shown in place of the list whenever the
                            // adapter is empty; successAfter receives the total row count, not
                            // this page's count.
                            allDataList.setEmptyView(commonLayoutNoData);
                            commonAdapter.notifyDataSetChanged();
                            successAfter(mylist.size());


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Still refreshes the list so that a clear done above is shown, then
                            // reports failure with the current count.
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
            // Shows the server message and reports failure so the refresh state can end.
            newUtils.show(msg);
            failureAfter(mylist.size());

        }

        @Override
        public void onNoData(short flag) {
            // Only closes the dialog; mylist and the refresh state are left unchanged.
            dismissLoadingDialog();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so type events are only received
        // while the fragment is resumed.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);//取消订阅
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAllDetaEvent(String postBean) {
        type=postBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills allDataList and commonLayoutNoData from the view the base class returns.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
