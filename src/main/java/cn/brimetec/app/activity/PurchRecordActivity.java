/*
 * Shows the purchase records for one order in a list. onCreate binds the views, posts a request
 * with flag 1119 that carries the orderid extra, and attaches an adapter over beanList to the list
 * view. When the response arrives, the callback refills beanList from the JSON data array and
 * notifies the adapter so the rows redraw. Each callback path dismisses the loading dialog shown
 * before the request.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.PurchRecordBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买记录界面
 */

public class PurchRecordActivity extends BaseActivity {
    @Bind(R.id.purch_record_list)
    ListView purchRecordList;
    /**
     * The adapter reads this same list instance, so the callback clears and refills it instead of
     * assigning a new list.
     */
    List<PurchRecordBean> beanList;
    CommonAdapter<PurchRecordBean> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purch_record);
        // This must follow setContentView, since the lookups search the inflated layout.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("购买记录");
        Intent intent = getIntent();
        // With no intent, no request is sent and no dialog is shown, so the list stays empty. A
        // missing extra still puts a null orderid into the map.
        if (intent != null) {
            String orderid = intent.getStringExtra("orderid");
            //发送请求
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.CLUBCARD_GOODSLIST);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("orderid", orderid);
            RequestManager.post(true, (short) 1119, ConstManage.TOTAL, map, callback);
        }
        // The callback writes to beanList and commonAdapter, so both must be assigned before a
        // response is handled.
        beanList = new ArrayList<>();
        commonAdapter = new CommonAdapter<PurchRecordBean>(this, beanList, R.layout.detailed_list_item) {
            @Override
            public void convert(ViewHolder mHolder, PurchRecordBean item, int position) {
                mHolder.loadImage(PurchRecordActivity.this, item.getThumb(), R.id.detailed_image);
                mHolder.setText(R.id.detailed_type, item.getCateName());
                TextView detailed_type = (TextView) mHolder.getConvertView().findViewById(R.id.detailed_type);
                detailed_type.setBackgroundColor(getResources().getColor(R.color.wedding_scene_main_color));
                mHolder.setText(R.id.detailed_title, item.getTitle());
                mHolder.setText(R.id.detailed_presentprice, item.getMarketprice());
                mHolder.setText(R.id.detailed_yuanprice, item.getProduceprice());
                TextView detailed_yuanprice = (TextView) mHolder.getConvertView().findViewById(R.id.detailed_yuanprice);
                // setFlags replaces the paint's flags, so anti-aliasing has to be set together
                // with the strike-through on the original price.
                detailed_yuanprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        };
        purchRecordList.setAdapter(commonAdapter);
    }


    @Override
    protected void initData() {

    }

    /**
     * Initialised with the instance, before onCreate runs, so it is already non-null when passed
     * to RequestManager.post.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1119:
                    if (data != null) {
                        try {
                            // data must be a list whose second element is the JSON text. For
                            // example, a data array of two objects there yields two beans. Only
                            // JSONException is caught, so other failures leave onSuccess by
                            // exception.
                            ArrayList arrayList = (ArrayList) data;
                            String jsonObject = arrayList.get(1).toString();
                            // Cleared before parsing, so malformed text leaves the list empty
                            // while the adapter has not yet been notified.
                            beanList.clear();
                            JSONArray jsonArray = new JSONObject(jsonObject).optJSONArray("data");
                            Gson gson = new Gson();
                            // optJSONArray gives null when data is missing or not an array, and
                            // the loop condition then makes zero passes.
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                PurchRecordBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), PurchRecordBean.class);
                                beanList.add(bean);
                            }
                            commonAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String string) {
            dismissLoadingDialog();
            newUtils.show(string);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }

    };
}
