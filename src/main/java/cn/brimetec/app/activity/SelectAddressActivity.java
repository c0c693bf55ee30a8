/*
 * Lists the current user's shipping addresses and hands the tapped one back to the caller as the
 * activity result. onCreate binds the views, sets the title and a "管理" action that opens
 * ManageAddressActivity, and builds the adapter over mydata. It then calls initview, which posts
 * request 1026 with the user id. The callback replaces mydata with the parsed data.address
 * entries. onResume calls initview too, so the list reloads whenever the screen returns to the
 * foreground, for example after managing addresses.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.SelectAddressBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends BaseActivity{

    @Bind(R.id.select_address_list)
    ListView selectAddressList;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    private CommonAdapter<SelectAddressBean> madapter;
    private List<SelectAddressBean> mydata;

    /**
     * Empty here because loading is done by initview, called from onCreate and onResume.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        // mTvForTitle and common_right_tv are not declared here. They are used only after setTitle
        // has been called.
        setTitle();
        mTvForTitle.setText("选择收货地址");
        common_right_tv.setVisibility(View.VISIBLE);
        common_right_tv.setText("管理");
        common_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ManageAddressActivity.class);
            }
        });
        mydata = new ArrayList<>();
        // Shows the address_item_swdz layout only on the first row. Both branches set the
        // visibility so a reused row view does not keep the state from an earlier position.
        madapter = new CommonAdapter<SelectAddressBean>(this,mydata,R.layout.act_shipping_address_item) {
            @Override
            public void convert(ViewHolder mHolder, SelectAddressBean item, int position) {
                mHolder.setText(R.id.address_item_name, item.getRealname());
                mHolder.setText(R.id.address_item_mobile, item.getMobile());
                mHolder.setText(R.id.address_item_sheng, item.getProvince());
                mHolder.setText(R.id.address_item_shi, item.getCity());
                mHolder.setText(R.id.address_item_qu, item.getArea());
                mHolder.setText(R.id.address_item_address, item.getAddress());
                LinearLayout item_swdz = (LinearLayout) mHolder.getConvertView().findViewById(R.id.address_item_swdz);
                if (position == 0) {
                    item_swdz.setVisibility(View.VISIBLE);
                } else {
                    item_swdz.setVisibility(View.GONE);
                }

            }
        };
        selectAddressList.setAdapter(madapter);
        selectAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectAddressBean addressBean = mydata.get(position);
                Intent data = new Intent();
                data.putExtra("realName", addressBean.getRealname());
                data.putExtra("mobile", addressBean.getMobile());
                data.putExtra("province", addressBean.getProvince());
                data.putExtra("city", addressBean.getCity());
                data.putExtra("area", addressBean.getArea());
                data.putExtra("detailAddr", addressBean.getAddress());
                data.putExtra("addrId", addressBean.getId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // onResume runs right after onCreate and calls initview again, so a first start sends
        // request 1026 twice.
        initview();
    }

    public  void  initview(){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ADDRESS);
        // The user id comes from the AppContext singleton.
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1026, ConstManage.TOTAL, map, callback);
    }

    CallBack callback=new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1026:
                    if (data != null) {
                        JSONArray jsonArray;
                        try {
                            // Clearing before parsing makes every reload replace the list instead
                            // of appending to it.
                            mydata.clear();
                            jsonArray = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data").getJSONArray("address");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SelectAddressBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), SelectAddressBean.class);
                                mydata.add(bean);
                            }
                            // Once set, the ListView shows commonLayoutNoData whenever the adapter
                            // has no rows.
                            selectAddressList.setEmptyView(commonLayoutNoData);
                            madapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // On failure the previously loaded addresses stay in the list.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // No data only closes the dialog, and the list keeps its previous contents.
            dismissLoadingDialog();
        }
    };




    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the addresses on every return to this screen, so changes made in
        // ManageAddressActivity show up.
        initview();
    }
}
