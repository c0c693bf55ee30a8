/*
 * Screen for changing an after-sales request: it loads the stored request named by the intent's
 * refundid, lets the user change its kind, reason, amount and photos, uploads any new photos, and
 * submits the result. onCreate binds the views, links the radio group to the type field and calls
 * initCall. initCall shows the product summary from the intent and posts request 1136, whose reply
 * fills the address, amounts, reason, kind and photo grid. A tap on customer_tjsq checks the
 * amount against maxRefundPrice, then either submits at once when there are no photos or uploads
 * each local photo with request 1055. Image addresses collect in mylist through liteHelper, and
 * the 1078 submission goes out once mylist is as long as the photo grid.
 */
package cn.brimetec.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.ImageBean;
import cn.brimetec.app.bean.ImageLiteHelper;
import cn.brimetec.app.utils.DateUtil;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.photopicker.widgets.PhotoPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后界面
 */

public class UpdateCustomerActivity extends BaseActivity {


    /**
     * Copied from the launching intent in initCall. orderid is sent as "id" on submission and
     * handed on to RefundsActivity, and refundid selects the record that request 1136 loads.
     */
    String orderid;
    String refundid;
    String goodsid;
    String imgae;
    /**
     * title, price and num are only shown in the product summary views. num is shown with an "x"
     * prefix.
     */
    String title;
    String price;
    String num;
    String merchid;
    String optionid;

    @Bind(R.id.customer_photo)
    PhotoPickerView customerPhoto;
    @Bind(R.id.customer_radio_hh)
    RadioButton customerRadioHh;
    @Bind(R.id.customer_radio_jth)
    RadioButton customerRadioJth;
    @Bind(R.id.customer_radio_th)
    RadioButton customerRadioTh;
    @Bind(R.id.customer_group)
    RadioGroup customerGroup;
    @Bind(R.id.custom_name)
    TextView customName;
    @Bind(R.id.custom_phone)
    TextView customPhone;
    @Bind(R.id.custom_address)
    TextView customAddress;
    @Bind(R.id.customer_tjsq)
    TextView customerTjsq;
    @Bind(R.id.custom_image)
    ImageView customImage;
    @Bind(R.id.custom_title)
    TextView customTitle;
    @Bind(R.id.custom_price)
    TextView customPrice;
    @Bind(R.id.custom_num)
    TextView customNum;
    @Bind(R.id.custom_edit)
    EditText customEdit;
    @Bind(R.id.customer_money)
    TextView customerMoney;
    @Bind(R.id.custom_bace_price)
    EditText customBacePrice;

    /**
     * The request kind sent as rtype: "1" for customer_radio_th, "2" for customer_radio_hh and "0"
     * for customer_radio_jth. It starts at "1", and the 1136 reply overwrites it with the stored
     * value.
     */
    String type = "1";
    /**
     * Image addresses gathered for the current submission, reloaded from liteHelper after every
     * insert. Submission fires only when its size equals the photo grid's size.
     */
    List<ImageBean> mylist;
    /**
     * Local store behind mylist. It is emptied on create, before each upload round and after a
     * successful submission, so rows from an earlier round never count toward the total.
     */
    ImageLiteHelper liteHelper;
    /**
     * Filled from the 1136 reply, with the address parts also replaceable by the address picker
     * result. maxRefundPrice stays null until that reply arrives, and in that state a tap on
     * submit returns without sending anything.
     */
    String realname, mobile, province, city, area, address, maxRefundPrice;
    /**
     * Request code that the address picker result is matched against in onActivityResult.
     */
    public static final int addresstype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//防止键盘遮住输入框
        // Must follow setContentView, because binding looks up views in the layout just set and
        // fails on any missing id.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("申请售后");
        // The picker accepts up to eight images in "multiple_nocrop" mode, with a 2:1 crop scale
        // configured alongside.
        customerPhoto.setMode("multiple_nocrop")
                .setMaxNum(8)
                .setCropScale(2, 1);
        /**
         * 退货退款文字改变字体颜色
         */
        final RadioGroup.OnCheckedChangeListener colourListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button gets white text and the other two black. The branches are
                // exclusive because the group keeps at most one button checked, and with none
                // checked the colours stay as they are.
                if (customerRadioTh.isChecked()) {
                    customerRadioTh.setTextColor(0xffffffff);
                    customerRadioHh.setTextColor(0xff000000);
                    customerRadioJth.setTextColor(0xff000000);
                } else if (customerRadioHh.isChecked()) {

                    customerRadioTh.setTextColor(0xff000000);
                    customerRadioHh.setTextColor(0xffffffff);
                    customerRadioJth.setTextColor(0xff000000);

                } else if (customerRadioJth.isChecked()) {
                    customerRadioTh.setTextColor(0xff000000);
                    customerRadioHh.setTextColor(0xff000000);
                    customerRadioJth.setTextColor(0xffffffff);
                }

            }
        };
        // Recolours first, then maps the checked id to type. An id outside the three cases leaves
        // type unchanged.
        customerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                colourListener.onCheckedChanged(group, checkedId);
                switch (checkedId) {
                    case R.id.customer_radio_th:
                        type = "1";

                        break;
                    case R.id.customer_radio_hh:
                        type = "2";
                        break;
                    case R.id.customer_radio_jth:
                        type = "0";
                        break;
                }
            }
        });
        // Starts empty so the count comparison has a defined list before any upload reply arrives.
        mylist = new ArrayList<>();
        liteHelper = new ImageLiteHelper(UpdateCustomerActivity.this);
        liteHelper.deleteall();
        // Runs after binding because it writes into bound views and posts a request whose reply
        // fills them.
        initCall();
    }

    /**
     * One callback serves all three requests, and the short flag tells which request replied.
     * Every outcome first dismisses the loading dialog, so a later request in a chain must show it
     * again.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object datas) {
            dismissLoadingDialog();
            switch (flag) {
                //文件上传
                case 1055:
                    try {
                        if (datas != null) {

                            Log.e("===售后上传图片===", datas.toString());
                            // The reply is an ArrayList whose element 1 holds the JSON body text;
                            // data.url in that body is the uploaded file's address. A missing
                            // "data" object makes optJSONObject return null, and the next line
                            // then fails.
                            JSONObject jsonObject = new JSONObject(((ArrayList) datas).get(1).toString());
                            JSONObject data1 = jsonObject.optJSONObject("data");
                            String url = data1.optString("url");

                            ImageBean bean = new ImageBean();
                            bean.setImage(url);
                            // Each upload reply adds one row, and mylist is reloaded from the
                            // store so its size counts the images recorded so far.
                            liteHelper.insert(bean);
                            if (liteHelper.GetInfo() != null) {
                                mylist = liteHelper.getArrayList();
                            }
                            // Replies arrive one per uploaded file, and only the one that brings
                            // mylist up to the grid size submits. For example, with three photos
                            // the first two replies only store their URLs and the third sends
                            // request 1078.
                            if (customerPhoto.getGirdLists().size() == mylist.size()) {
                                // Shown again because the dialog was dismissed at the top of
                                // onSuccess.
                                showLoadingDialog();
                                Map<String, String> map = new HashMap<>();
                                String string = "";
                                for (int i = 0; i < mylist.size(); i++) {
                                    // Each address is prepended, so [a, b, c] builds "c,b,a," and
                                    // the substring below drops the trailing comma; the server
                                    // gets the list in reverse order.
                                    string = mylist.get(i).getImage() + "," + string;
                                }
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.GOODSREFUND_SUBMIT);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("id", orderid);
                                map.put("rtype", type);
                                map.put("reason", customEdit.getText().toString());
                                map.put("price", customBacePrice.getText().toString());
                                map.put("images", string.substring(0, string.length() - 1));
                                Log.e("==images==", string.substring(0, string.length() - 1));
                                RequestManager.post(true, (short) 1078, constManage.TOTAL, map, callback);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                // Reply to the edited-request submission sent from this branch, the no-photo path
                // or Submit.
                case 1078:
                    Log.e("提交售后", datas.toString());
                    if (datas != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(((ArrayList) datas).get(1).toString());
                            JSONObject object = jsonObject.optJSONObject("data");
                            String refundid = object.optString("refundid");
                            // Only a non-empty refundid counts as success. Otherwise the form
                            // stays open with its data, and liteHelper keeps its rows until the
                            // next tap clears them.
                            if (!TextUtils.isEmpty(refundid)) {
                                liteHelper.deleteall();
                                Intent th = new Intent(UpdateCustomerActivity.this, RefundsActivity.class);
                                th.putExtra("refundid", refundid);
                                th.putExtra("orderid", orderid);
                                th.putExtra("Visibility", "1");
                                // CLEAR_TOP closes any activities above an existing
                                // RefundsActivity in the task and delivers this intent to it, and
                                // finish removes this screen as well.
                                th.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(th);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    break;
                // Reply to initCall's load of the stored request. It fills every editable part of
                // the form.
                case 1136:

                    if (datas != null) {
                        try {
                            Log.e("======", datas.toString());
                            JSONObject jsonObject = new JSONObject(((ArrayList) datas).get(1).toString());
                            JSONObject object = jsonObject.optJSONObject("data");

                            realname = object.optString("realname");
                            mobile = object.optString("mobile");
                            province = object.optString("province");
                            city = object.optString("city");
                            area = object.optString("area");
                            address = object.optString("address");
                            customName.setText(realname);
                            customPhone.setText(mobile);
                            // The four address parts are joined with single spaces here, while the
                            // picker result at 415 joins them with double spaces.
                            customAddress.setText(province + " " + city + " " + area + " " + address);

                            // Shown with a ￥ prefix. The raw value is kept separately in
                            // maxRefundPrice for the amount check on submit.
                            customerMoney.setText("￥" + object.optString("maxRefundPrice"));
                            customEdit.setText(object.optString("reason"));
                            customBacePrice.setText(object.optString("price"));
                            // rtype is stored directly, then the matching button is checked. When
                            // the selection changes, check() runs the group listener, which
                            // recolours the buttons and sets type to the same value again. A value
                            // other than "0", "1" or "2" stays in type and leaves the buttons
                            // unchanged.
                            type = object.optString("rtype");
                            if (type.equals("0")) {
                                customerGroup.check(R.id.customer_radio_jth);
                            } else if (type.equals("1")) {
                                customerGroup.check(R.id.customer_radio_th);
                            } else if (type.equals("2")) {
                                customerGroup.check(R.id.customer_radio_hh);
                            }

                            maxRefundPrice = object.optString("maxRefundPrice");
                            // The grid takes the reply's images array. At submit, any entry that
                            // is not an existing local file is recorded as an already uploaded
                            // address instead of being uploaded again.
                            customerPhoto.setGirdLists(object.optJSONArray("images"));
                            customerPhoto.nitifyData();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    break;
            }

        }

        // The server message is shown and nothing is retried. An upload failure partway through a
        // round leaves mylist short, so no submission goes out until the user taps again.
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
     * Reads the intent extras, shows the product summary and requests the stored record (flag
     * 1136) with the user id, refundid and token. All of it is skipped if getIntent returns null.
     */
    public void initCall() {
        Intent intent = getIntent();
        if (intent != null) {
            orderid = intent.getStringExtra("orderid");
            refundid = intent.getStringExtra("refundid");
            goodsid = intent.getStringExtra("goodsid");
            imgae = intent.getStringExtra("customImage");
            title = intent.getStringExtra("customTitle");
            price = intent.getStringExtra("customPrice");
            num = intent.getStringExtra("customNum");
            merchid = intent.getStringExtra("merchid");
            optionid = intent.getStringExtra("optionid");

            LoadImageUtil.load(UpdateCustomerActivity.this, imgae, customImage);
            customTitle.setText(title);
            customPrice.setText(price);
            customNum.setText("x" + num);

            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.ALTERREFUND);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("refundid", refundid);
            map.put("token", AppContext.getInstance().getToken());
            RequestManager.post(true, (short) 1136, constManage.TOTAL, map, callback);
        }
    }

    @Override
    protected void initData() {
    }


    /**
     * The photo picker sees every result first so it can handle its own request codes. The address
     * result is handled after it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 此处回调PhotoPickerView的onActivityResult()
        customerPhoto.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves the address as it was.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case addresstype:
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    area = data.getStringExtra("area");
                    address = data.getStringExtra("address");
                    // Only the address parts and their display change here. The name and phone
                    // from the 1136 reply are kept.
                    customAddress.setText(province + "  " + city + "  " + area + "  " + address);

                    break;


            }
        }
        // The superclass is called last, after both the picker and the address handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.custom_address_linear, R.id.customer_tjsq})
    public void onViewClicked(View view) {
        // Only customer_tjsq has a case. A click on the address row reaches this method but
        // changes nothing here.
        switch (view.getId()) {
            case R.id.customer_tjsq:
                // An empty reason ends the tap without a message.
                if (!TextUtils.isEmpty(customEdit.getText())) {
                    Log.e("type", "" + type);
                try {
                    // Both amounts must parse as numbers. An empty or non-numeric amount, or a
                    // maximum not loaded yet (null becomes "" and fails to parse), ends the tap
                    // silently. Example: 120 against a maximum of 100.00 shows the toast and
                    // returns, while 100 passes.
                    Double backprice = Double.parseDouble(customBacePrice.getText().toString());
                    Double maxPrice = Double.parseDouble(maxRefundPrice == null ? "" : maxRefundPrice.trim());
                    if (backprice > maxPrice){
                        ToastUitl.showShort(this,"已超过最大金额");
                        return;
                    }
                }catch (NumberFormatException e){
                    return;
                }

                    // With no photos there is nothing to wait for, so the request is submitted at
                    // once with an empty images value.
                    if (customerPhoto.getGirdLists().size() == 0) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.GOODSREFUND_SUBMIT);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        map.put("id", orderid);
                        map.put("rtype", type);
                        map.put("reason", customEdit.getText().toString());
                        map.put("price", customBacePrice.getText().toString());
                        map.put("images", "");
                        RequestManager.post(true, (short) 1078, constManage.TOTAL, map, callback);
                    } else {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.FILE_UPLOAD);
                        map.put("comefrom", "wxapp");
                        map.put("timestamp", DateUtil.timeStamp());
                        map.put("type", "image");
                        // The store and mylist are reset before this round, so the count that
                        // triggers submission starts from zero.
                        liteHelper.deleteall();
                        mylist = new ArrayList<>();
                        map.put("userId", AppContext.getInstance().getUserId_2());

                        // Each grid entry is either a local file to upload or, when no file exists
                        // at that path, an existing image address that is recorded directly.
                        for (int i = 0; i < customerPhoto.getGirdLists().size(); i++) {
                            String imagefile = (String) customerPhoto.getGirdLists().get(i);
                            if (imagefile != null) {
                                File file = new File(imagefile);
                                if (!file.exists()) {
                                    ImageBean bean = new ImageBean();
                                    bean.setImage(imagefile);
                                    liteHelper.insert(bean);
                                    if (liteHelper.GetInfo() != null) {
                                        mylist = liteHelper.getArrayList();
                                    }
                                    // Called after every recorded address. It only sends once the
                                    // count matches, so when all entries are addresses, the last
                                    // one triggers the submission.
                                    Submit();
                                }else {
                                    // The same parameter map is reused for each file. Each reply
                                    // lands in the 1055 case, where the count is checked again.
                                    RequestManager.doFileRequest(constManage.TOTAL, map, file, callback, (short) 1055);

                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the 1078 submission when mylist holds one entry per grid image, and otherwise returns
     * with no effect. It builds the same map as the 1055 reply branch, so a change to the
     * submission fields must be made in both places.
     */
    public void Submit() {
        if (customerPhoto.getGirdLists().size() == mylist.size()) {
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            String string = "";
            for (int i = 0; i < mylist.size(); i++) {
                // Same reverse-order join as in the upload reply branch: [a, b] becomes "b,a,"
                // before the final comma is cut.
                string = mylist.get(i).getImage() + "," + string;
            }
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.GOODSREFUND_SUBMIT);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("id", orderid);
            map.put("rtype", type);
            map.put("reason", customEdit.getText().toString());
            map.put("price", customBacePrice.getText().toString());
            map.put("images", string.substring(0, string.length() - 1));
            Log.e("==images==", string.substring(0, string.length() - 1));
            RequestManager.post(true, (short) 1078, constManage.TOTAL, map, callback);
        }

    }
}
