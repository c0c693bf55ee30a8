/*
 * Lists the user's shipping addresses and lets the user edit one, delete one, mark one as default,
 * or open the screen to add a new one. Every server call goes through RequestManager.post with a
 * short flag and the shared callback, which switches on that flag: 1026 loads the list, 1025
 * deletes and 1027 sets the default. After a delete or default change succeeds, the callback calls
 * initmap to fetch the list again. mydata is the list the adapter was built on, so a refresh
 * changes its contents in place and then notifies the adapter. The list is fetched again in every
 * onResume, so edits made in AddressActivity show on return.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.SelectAddressBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageAddressActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Bind(R.id.manager_address_list)
    ListView managerAddressList;
    @Bind(R.id.manager_address_text)
    TextView managerAddressText;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Backing list of the adapter: the 1026 handler clears and refills this same object, so it
     * must never be replaced by a new list once madapter exists.
     */
    private List<SelectAddressBean> mydata;
    private CommonAdapter<SelectAddressBean> madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("管理收货地址");
        // initmap is called before initview, which creates mydata and madapter; the 1026 handler
        // uses both, so its response must arrive after initview has run.
        initmap();
        initview();
    }


    public void initview() {
        mydata = new ArrayList<>();
        // Each row shows one SelectAddressBean from mydata; convert runs for every row that is
        // shown, including reused rows.
        madapter = new CommonAdapter<SelectAddressBean>(this, mydata, R.layout.manager_address_item) {
            @Override
            public void convert(final ViewHolder mHolder, final SelectAddressBean item, int position) {
                mHolder.setText(R.id.address_man_item_name, item.getRealname());

                mHolder.setText(R.id.address_man_item_mobile, item.getMobile());
                mHolder.setText(R.id.address_man_item_sheng, item.getProvince());
                mHolder.setText(R.id.address_man_item_shi, item.getCity());
                mHolder.setText(R.id.address_man_item_qu, item.getArea());

                mHolder.setText(R.id.address_man_item_address, item.getAddress());
                CheckBox checkBox = (CheckBox) mHolder.getConvertView().findViewById(R.id.address_man_item_szmrdz);

                // isdefault "1" checks the default box and "0" clears it; any other value leaves
                // the bean's earlier check flag as it was.
                if (item.getIsdefault().equals("0")) {
                    item.setCheck(false);
                } else if (item.getIsdefault().equals("1")) {
                    item.setCheck(true);
                }
                // A reused row still carries the listener for its previous item; removing it first
                // stops setChecked from firing a set-default request for the wrong address.
                checkBox.setOnCheckedChangeListener(null);
                mHolder.setChecked(R.id.address_man_item_szmrdz, item.isCheck());

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Only checking a box sends a request; unchecking sends nothing, and the
                        // list shown stays as is until the next reload.
                        if (isChecked) {
                            showLoadingDialog();
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.ADDRESS_SETDEFAULT);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("id", item.getId());
                            // Flag 1027 routes the reply to the set-default case in callback.
                            RequestManager.post(true, (short) 1027, ConstManage.TOTAL, map, callback);
                        }

                    }
                });
                mHolder.setOnClickListener(R.id.address_man_item__bj, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {

                        // Type "1" opens AddressActivity in edit mode with every field of this
                        // address; the add button at the end of the file sends type "2" with no
                        // fields.
                        Intent intent = new Intent();
                        intent.putExtra("type", "1");
                        intent.putExtra("id", item.getId());
                        intent.putExtra("realname", item.getRealname());
                        intent.putExtra("mobile", item.getMobile());
                        intent.putExtra("province", item.getProvince());
                        intent.putExtra("city", item.getCity());
                        intent.putExtra("area", item.getArea());
                        intent.putExtra("address", item.getAddress());
                        intent.putExtra("isdefault", item.getIsdefault());
                        intent.setClass(ManageAddressActivity.this, AddressActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP: if AddressActivity is already in the task, the
                        // activities above it are closed instead of a second copy being stacked.
                        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                mHolder.setOnClickListener(R.id.address_man_item_sc, position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        // Delete runs right away with no confirmation step; flag 1025 sends the
                        // reply to the delete case.
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ADDRESS_DELECT);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("id", item.getId());
                        RequestManager.post(true, (short) 1025, ConstManage.TOTAL, map, callback);
                    }
                });


            }
        };
        managerAddressList.setAdapter(madapter);
    }

    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();

            switch (flag) {
                case 1025:
                    if (null != data) {
                        // For these flags the data is a list of strings whose first item is the
                        // status code; parseInt throws if that item is not a whole number.
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {

                            newUtils.show("删除成功!");
                            // The local list is not changed here; initmap fetches the new list,
                            // and the 1026 handler replaces the rows.
                            madapter.notifyDataSetChanged();
                            initmap();
                        }
                    }


                    break;
                case 1027:
                    if (null != data) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {

                            newUtils.show("设置成功!");
                            madapter.notifyDataSetChanged();
                            initmap();
                        }
                    }


                    break;
                case 1026:
                    if (null != data) {

                        try {
                            // The list is cleared before parsing, so a JSONException part way
                            // through leaves only the addresses parsed so far.
                            mydata.clear();
                            // The second string of the data is the JSON body, read as
                            // data.address, an array with one object per address.
                            JSONArray jsonArray = new JSONObject(((ArrayList<String>) data).get(1).toString()).optJSONObject("data").getJSONArray("address");
                            SelectAddressBean bean;

                            for (int i = 0; i < jsonArray.length(); i++) {

                                bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), SelectAddressBean.class);
                                mydata.add(bean);
                            }

                            // The check flags set here match those that convert sets again for
                            // each visible row.
                            for (int i = 0; i < mydata.size(); i++) {
                                if (mydata.get(i).getIsdefault().equals("0")) {
                                    mydata.get(i).setCheck(false);
                                } else if (mydata.get(i).getIsdefault().equals("1")) {
                                    mydata.get(i).setCheck(true);
                                }
                            }
                            // With an empty array, setting the empty view makes the list show the
                            // no-data layout in place of rows.
                            managerAddressList.setEmptyView(commonLayoutNoData);
                            madapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        // On failure or no data only the dialog is closed; the rows on screen stay unchanged.
        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Fetches the address list for the current user; flag 1026 sends the reply to the list-loading
     * case.
     */
    public void initmap() {

        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ADDRESS);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1026, ConstManage.TOTAL, map, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this adds a second fetch right after the one in onCreate.
        initmap();
    }

    @OnClick({R.id.manager_address_text})
    public void onViewClicked(View view) {
        // Only the add-address text is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.manager_address_text:
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                intent.setClass(ManageAddressActivity.this, AddressActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
