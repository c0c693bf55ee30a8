/*
 * Shows the user's bean count and a list of bean records. initView pads the header below the
 * status bar and attaches an adapter over mylist. initData posts two requests, 1046 for the count
 * and 1047 for the current page of records, both answered by one callback. The 1047 answer appends
 * the parsed BeanFeastBean items, refreshes the list and reports the new size through
 * successAfter, or through failureAfter on error. onResume starts this cycle through autoRefresh.
 */
package cn.brimetec.app.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.BeanFeastBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanFeastActivity extends BaseActivityRefresh{
    @Bind(R.id.feast_list)
    ListViewForScrollView feastList;
    @Bind(R.id.feast_qbmx)
    LinearLayout feastQbmx;
    @Bind(R.id.beanfeast_num)
    TextView beanfeastNum;
    @Bind(R.id.beanfeast_left)
    ImageButton beanfeastLeft;
    @Bind(R.id.beanfeast_linear)
    LinearLayout beanfeastLinear;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    /**
     * mylist is handed to the adapter in initView and is afterwards only cleared or appended to,
     * each time followed by notifyDataSetChanged.
     */
    List<BeanFeastBean> mylist;
    CommonAdapter<BeanFeastBean> commonAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bean_feast;
    }
    @Override
    protected void initView() {
        // From API level 20 up, the header gets top padding equal to the status bar height so its
        // content sits below the bar.
        if (Build.VERSION.SDK_INT > 19) {
            beanfeastLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        mylist=new ArrayList<>();
        commonAdapter=new CommonAdapter<BeanFeastBean>(BeanFeastActivity.this,mylist,R.layout.feast_list_item) {
            @Override
            public void convert(ViewHolder mHolder, BeanFeastBean item, int position) {
                mHolder.setText(R.id.feast_title,item.getTitle());
                mHolder.setText(R.id.feast_datetime
                        ,DateUtil.timeStamp2Date(item.getDatetime(),"yyyy-MM-dd HH:mm:ss"));
                // The view is fetched directly because both its text and its color depend on the
                // record type.
                TextView feast_bean_num = (TextView) mHolder.getConvertView().findViewById(R.id.feast_bean_num);
                // Type "2" shows a minus sign in zxing_result_points color, and "1" shows a plus
                // in them_color. Other types set neither text nor color here.
                if (item.getType().equals("2")){//消费
                    feast_bean_num.setText("- " + item.getBean_num());
                    feast_bean_num.setTextColor(getResources().getColor(R.color.zxing_result_points));
                }else if (item.getType().equals("1")){//昆豆入账
                    feast_bean_num.setText("+ " + item.getBean_num());
                    feast_bean_num.setTextColor(getResources().getColor(R.color.them_color));
                }

            }
        };
        feastList.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        // One dialog covers both requests; every callback path dismisses it, so the first answer
        // to arrive closes it.
        showLoadingDialog();
        Map<String,String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.BEAN_INDEX);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1046, ConstManage.TOTAL, map, callback);

        Map<String,String> mapfeast=new HashMap<String,String>();
        mapfeast.put(constManage.APPI, constManage.APPID);
        mapfeast.put(constManage.APPR, constManage.BEAN_DETAIL);
        mapfeast.put("userId", AppContext.getInstance().getUserId_2());
        mapfeast.put("type","all");
        // page comes from the refresh base class and is sent as text, e.g. page 2 becomes "2".
        mapfeast.put("page",String.valueOf(page));
        RequestManager.post(true, (short) 1047, ConstManage.TOTAL, mapfeast, callback);
    }

    CallBack callback=new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag){
                case 1046://获得用户昆豆数
                    if (data!=null){
                        try {
                            // The second element of the response list holds JSON text; its data
                            // field is shown as is, e.g. {"data":"120"} displays 120.
                            JSONObject object=new JSONObject((((ArrayList) data).get(1)).toString());
                            String jsondata = object.optString("data");
                            beanfeastNum.setText(jsondata);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1047://得到所有消费记录
                    if (data!=null){
                        try {
                            // 下拉刷新时先清空旧数据
                            if (what==11){
                                mylist.clear();
                            }
                            JSONObject object=new JSONObject((((ArrayList) data).get(1)).toString());
                            // The records must sit under data.list; a missing key throws
                            // JSONException and takes the catch path.
                            JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");

                            // Parsed items are appended after the existing ones. For example, 10
                            // new items on top of 10 earlier ones give successAfter(20).
                            for (int i=0;i<jsonArray.length();i++){
                                BeanFeastBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), BeanFeastBean.class);
                                mylist.add(bean);
                            }
                            // The empty view is set on every successful answer and appears
                            // whenever the adapter has no rows.
                            feastList.setEmptyView(commonLayoutNoData);

                            commonAdapter.notifyDataSetChanged();
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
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
           // failureAfter is called for a failure of either request, including the 1046 count
           // request.
           failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Both requests are sent again every time the screen returns to the foreground, as a refresh
     * from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRefreshLayout.autoRefresh();
    }

    /**
     * All three ids share this handler; feast_qdld has no field and is known only by its id here.
     */
    @OnClick({R.id.feast_qbmx, R.id.beanfeast_left,R.id.feast_qdld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feast_qbmx:
                gotoActivity(AllDetailActivity.class);
                break;
            case R.id.beanfeast_left:
                finish();
                break;
            case R.id.feast_qdld://去签到领取
                gotoActivity(SignActivity.class);
                break;
        }
    }
}
