/*
 * Shows a form for adding or editing a delivery address and saves it with one POST request.
 * onCreate reads the mode and any existing address values from the launching Intent: mode "1"
 * fills the form for editing, and mode "2" leaves it empty for adding. Choosing the region opens a
 * city selector whose confirm step overwrites the province, city and area fields that the save
 * step sends. Saving runs addcheck and then posts the form values with flag 1026. The callback
 * hides the loading dialog, and on a success status it shows a message and closes the screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.StringUtil;
import cn.brimetec.app.widget.address.CitySelectorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加地址，地址信息修改
 */
public class AddressActivity extends BaseActivity {

    @Bind(R.id.address_linear_select)
    LinearLayout addressLinearSelect;
    @Bind(R.id.address_name)
    EditText addressName;
    @Bind(R.id.address_phone)
    EditText addressPhone;
    @Bind(R.id.address_adds)
    TextView addressAdds;
    @Bind(R.id.address_xxdz)
    EditText addressXxdz;
    @Bind(R.id.address_mrdz)
    ToggleButton addressMrdz;
    @Bind(R.id.address_bcdz)
    TextView addressBcdz;
    /**
     * Mode taken from the Intent: "1" edits an existing address and "2" adds a new one. Any other
     * value sets no title and sends no id.
     */
    String type;
    String realname;
    String mobile;
    /**
     * Province, city and area are kept apart so they can be sent as separate parameters; the
     * region text on screen joins them.
     */
    String citys;
    String provinces;
    String areas;
    String address;
    /**
     * Id of the address being edited, sent only in mode "1".
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        setTitle();
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        realname = intent.getStringExtra("realname");
        mobile = intent.getStringExtra("mobile");
        provinces = intent.getStringExtra("province");
        citys = intent.getStringExtra("city");
        areas = intent.getStringExtra("area");
        address = intent.getStringExtra("address");
        id = intent.getStringExtra("id");
        // type is read without a null check, so a launch with no "type" extra throws here; callers
        // must always supply it.
        if (type.equals("1")) {
            mTvForTitle.setText("修改收货地址");
            addressName.setText(realname);
            addressPhone.setText(mobile);
            // The parts are joined with no separator, and a missing extra is appended as the text
            // "null".
            addressAdds.setText(provinces + citys + areas);
            addressXxdz.setText(address);
            // Comparing against the literal first means a missing isdefault extra leaves the
            // toggle off instead of throwing.
            addressMrdz.setChecked("1".equals(intent.getStringExtra("isdefault")));
        } else if (type.equals("2")) {
            mTvForTitle.setText("添加收货地址");
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.address_linear_select, R.id.address_bcdz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_linear_select:
                CitySelectorDialog citySelectorDialog = new CitySelectorDialog(AddressActivity.this, new CitySelectorDialog.ClickListener() {
                    @Override
                    public void cancelClick() {

                    }

                    @Override
                    public void confirmClick(String province, String city, String area) {
                        // The parts are stored in the fields so that the save branch sends the
                        // last confirmed region, not the joined display text.
                        provinces = province;
                        citys = city;
                        areas = area;
                        addressAdds.setText(provinces + citys + areas);
                    }
                });
                citySelectorDialog.show();

                break;
            case R.id.address_bcdz:
                // addcheck shows its own message for the first empty or malformed field, so a
                // failed check simply skips the request.
                if (addcheck()) {
                    showLoadingDialog();
                    //将请求参数添加到集合中
                    Map<String, String> map = new HashMap<>();
                    map.put(constManage.APPI, constManage.APPID);//接口标识
                    map.put(constManage.APPR, constManage.ADDRESS_ADD);//接口方法
                    map.put("userId", AppContext.getInstance().getUserId_2());//用户ID
                    map.put("realname", addressName.getText().toString());
                    // Only edit mode adds the id; add mode sends the same parameters without one.
                    if (type.equals("1")) {
                        map.put("id", id);
                    } else if (type.equals("2")) {
                        //不做任何操作
                    }
                    map.put("mobile", addressPhone.getText().toString());
                    map.put("province", provinces);
                    map.put("city", citys);
                    map.put("area", areas);
                    map.put("address", addressXxdz.getText().toString());
                    // The default flag is sent as "1" or "0", the same encoding that onCreate
                    // reads from the isdefault extra.
                    if (addressMrdz.isChecked()) {
                        map.put("isdefault", "1");
                    } else {
                        map.put("isdefault", "0");
                    }
                    // Flag 1026 ties the reply to the matching case in callback.onSuccess.
                    RequestManager.post(true, (short) 1026, constManage.TOTAL, map, callback);
                }

                break;
        }
    }


    /**
     * Every callback path hides the loading dialog that was opened before the request.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1026:
                    if (data != null) {
                        // The reply is a list whose first item is the status as text; parseInt
                        // throws if that item is not a number.
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            if (type.equals("1")) {
                                newUtils.show("修改地址成功!");
                            } else if (type.equals("2")) {
                                newUtils.show("添加地址成功!");
                            }
                            // The screen closes only on a success status. Any other status leaves
                            // the form open and shows no message.
                            finish();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * 检查输入内容是否为空
     *
     * @return
     */
    private boolean addcheck() {
        // Checks run in form order and stop at the first failure, so an empty name is reported
        // even when the phone is also empty.
        if (TextUtils.isEmpty(addressName.getText())) {
            newUtils.show("用户名不能为空,请输入用户名");
            return false;
        } else if (TextUtils.isEmpty(addressPhone.getText())) {
            newUtils.show("手机号不能为空,请输入手机号");
            return false;
        } else if (StringUtil.isNotMobileNO(addressPhone.getText().toString())) {
            newUtils.show("手机格式不正确，请重新输入手机号");
            return false;
        } else if (TextUtils.isEmpty(addressAdds.getText())) {
            newUtils.show("地址不能为空，请输入地址");
            return false;
        } else if (TextUtils.isEmpty(addressXxdz.getText())) {
            newUtils.show("详细地址不能为空，请输入详细地址");
            return false;
        }
        return true;
    }
}
