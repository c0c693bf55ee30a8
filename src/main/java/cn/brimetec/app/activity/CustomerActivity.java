/*
 * Screen where a user files an after-sales request for one ordered item: refund only, exchange, or
 * return with refund. The launching intent supplies the order and goods details, and initCall
 * shows them and asks the server (flag 1077) for the contact address and the largest refundable
 * amount. Tapping submit checks the description and amount, then either posts the request at once
 * (flag 1078) or first uploads each picked picture (flag 1055). All replies arrive in one callback
 * that dispatches on the flag. Uploaded URLs are gathered through liteHelper until their count
 * matches the picked pictures, and only then is the request posted.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.graphics.Color;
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
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.ImageBean;
import cn.brimetec.app.bean.ImageLiteHelper;
import cn.brimetec.app.utils.DateUtil;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.photopicker.widgets.PhotoPickerView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerActivity extends BaseActivity {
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
    @Bind(R.id.custom_bace_price)
    EditText customBacePrice;
    String orderid;
    String goodsid;
    String price;
    String num;
    String optionid;
    String province;
    String city;
    String area;
    String address;
    String merchid;
    String realname;
    String mobile;
    String title;
    String imgae;
    /**
     * Request code matched in onActivityResult; a result with this code carries the new province,
     * city, area and street address.
     */
    public final static int addresstype = 1;
    /**
     * URLs of the pictures uploaded so far. They are reloaded from liteHelper after each upload
     * reply and compared with the picker's count.
     */
    List<ImageBean> mylist;
    ImageLiteHelper liteHelper;
    @Bind(R.id.customer_money)
    TextView customerMoney;
    /**
     * Upper bound for the refund amount, as a string from the 1077 reply. It stays null until that
     * reply arrives, and submitting does nothing while it is null.
     */
    String maxRefundPrice;
    String type = "1";//1为退货退款  2为换货 0为仅退款
    /**
     * Order status from the intent. It defaults to 3 when absent, and values below 2 allow refund
     * only.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // ADJUST_PAN shifts the window instead of resizing it, so the focused description or
        // amount field stays in view above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("申请售后");
        // The picker accepts several pictures, at most 8, and each picked path is later uploaded
        // on its own.
        customerPhoto.setMode("multiple_nocrop").setMaxNum(8).setCropScale(2, 1);
        // Paints the checked button's label white and the others black. The branches assume at
        // most one button in the group is checked.
        final RadioGroup.OnCheckedChangeListener colorListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (customerRadioTh.isChecked()) {
                    customerRadioTh.setTextColor(Color.WHITE);
                    customerRadioHh.setTextColor(Color.BLACK);
                    customerRadioJth.setTextColor(Color.BLACK);
                } else if (customerRadioHh.isChecked()) {
                    customerRadioTh.setTextColor(Color.BLACK);
                    customerRadioHh.setTextColor(Color.WHITE);
                    customerRadioJth.setTextColor(Color.BLACK);
                } else if (customerRadioJth.isChecked()) {
                    customerRadioTh.setTextColor(Color.BLACK);
                    customerRadioHh.setTextColor(Color.BLACK);
                    customerRadioJth.setTextColor(Color.WHITE);
                }
            }
        };
        customerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // a RadioGroup keeps only one listener, so the color update runs from here
                colorListener.onCheckedChanged(group, checkedId);
                // A checkedId of -1, as from a cleared group, hits default and keeps the previous
                // type.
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
                    default:
                        break;
                }
            }
        });
        mylist = new ArrayList<>();
        liteHelper = new ImageLiteHelper(this);
        // Clearing liteHelper at start means the upload count checked in the 1055 reply starts
        // from zero, and no URL from an earlier screen is sent.
        liteHelper.deleteall();
        initCall();
    }

    @Override
    protected void initData() {
    }

    /**
     * Reads the order details from the launching intent, fills the item card and requests refund
     * info from the server. Nothing happens when there is no intent.
     */
    public void initCall() {
        Intent intent = getIntent();
        if (intent != null) {
            orderid = intent.getStringExtra("orderid");
            goodsid = intent.getStringExtra("goodsid");
            imgae = intent.getStringExtra("customImage");
            title = intent.getStringExtra("customTitle");
            // When the extra is an empty string, price keeps its null value, so the price label
            // shows nothing.
            if (!intent.getStringExtra("customPrice").equals("")) {
                price = intent.getStringExtra("customPrice");
            }
            num = intent.getStringExtra("customNum");
            merchid = intent.getStringExtra("merchid");
            optionid = intent.getStringExtra("optionid");
            status = intent.getIntExtra("status", 3);
            // Example: status 1 hides the return-with-refund and exchange buttons and forces type
            // 0, so only refund-only can be sent. The default of 3 keeps all three choices.
            if (status < 2) {
                type = "0";
                customerRadioTh.setVisibility(View.GONE);
                customerRadioHh.setVisibility(View.GONE);
            }
            LoadImageUtil.load(this, imgae, customImage);
            customTitle.setText(title);
            customPrice.setText(price);
            // The count is shown with a leading x, so 2 becomes x2.
            customNum.setText("x" + num);
            // The dialog stays up until the callback gets any reply for this request.
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.GOODSREFUND);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("id", orderid);
            map.put("token", AppContext.getInstance().getToken());
            // Flag 1077 comes back unchanged in the callback and selects the branch that fills the
            // address and the maximum refund.
            RequestManager.post(true, (short) 1077, ConstManage.TOTAL, map, callback);
        }
    }

    /**
     * One callback serves the info request, every file upload and the submission. Each outcome
     * first closes the loading dialog, and the flag picks the handling. A successful reply is a
     * list whose element at index 1 is JSON text holding a data object.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object object) {
            dismissLoadingDialog();
            switch (flag) {
                case 1077://退款及退货
                    if (object != null) {
                        try {
                            Log.e("======", object.toString());
                            ArrayList<Object> dataList = (ArrayList<Object>) object;
                            JSONObject data = new JSONObject(dataList.get(1).toString());
                            JSONObject data1 = data.optJSONObject("data");
                            realname = data1.optString("realname");
                            mobile = data1.optString("mobile");
                            province = data1.optString("province");
                            city = data1.optString("city");
                            area = data1.optString("area");
                            address = data1.optString("address");
                            customName.setText(realname);
                            customPhone.setText(mobile);
                            // The address parts are joined with single spaces, so province A, city
                            // B, area C and street D read A B C D.
                            customAddress.setText(province + " " + city + " " + area + " " + address);
                            // The same maxRefundPrice value is shown with a yuan sign and kept for
                            // the amount check in onViewClicked.
                            customerMoney.setText("￥" + data1.optString("maxRefundPrice"));
                            maxRefundPrice = data1.optString("maxRefundPrice");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1078://商品提交售后
                    Log.e("提交售后", object.toString());
                    if (object != null) {
                        try {
                            ArrayList<Object> dataList = (ArrayList<Object>) object;
                            JSONObject data = new JSONObject(dataList.get(1).toString());
                            JSONObject data1 = data.optJSONObject("data");
                            String refundid = data1.optString("refundid");
                            // Only a non-empty refundid moves on; with none, the screen stays
                            // open. On success the recorded URLs are cleared, an EventBus string
                            // event is posted, and the refund detail screen opens with CLEAR_TOP
                            // before this one finishes.
                            if (!TextUtils.isEmpty(refundid)) {
                                liteHelper.deleteall();
                                EventBus.getDefault().post("提交售后");
                                Intent intent = new Intent(CustomerActivity.this, RefundsActivity.class);
                                intent.putExtra("refundid", refundid);
                                intent.putExtra("orderid", orderid);
                                intent.putExtra("Visibility", "1");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1055://上传图片||文件
                    if (object != null) {
                        try {
                            Log.e("===售后上传图片===", object.toString());
                            // Each upload reply records its URL with liteHelper and then reloads
                            // the whole recorded list into mylist. So mylist covers all replies so
                            // far, not only this one.
                            mylist.clear();
                            ArrayList<Object> dataList = (ArrayList<Object>) object;
                            JSONObject data = new JSONObject(dataList.get(1).toString());
                            JSONObject data1 = data.optJSONObject("data");
                            String url = data1.optString("url");
                            ImageBean imageBean = new ImageBean();
                            imageBean.setImage(url);
                            liteHelper.insert(imageBean);
                            if (liteHelper.GetInfo() != null) {
                                mylist = liteHelper.getArrayList();
                            }
                            // Uploads are sent together and reply one by one. Only the reply that
                            // brings the recorded count up to the number of picked pictures sends
                            // the submission. Example: with 3 pictures, the first two replies stop
                            // here and the third posts 1078.
                            if (customerPhoto.getGirdLists().size() == mylist.size()) {
                                // Reopened because the dialog was closed at the top of this reply.
                                showLoadingDialog();
                                Map<String, String> map = new HashMap<>();
                                String images = "";
                                JSONArray imagearray = new JSONArray();
                                // Each URL is put in front of the string, so the order is reversed
                                // and a comma trails. For URLs a and b this gives "b,a,", and the
                                // substring below drops the last comma to send "b,a".
                                for (int i = 0; i < mylist.size(); i++) {
                                    images = mylist.get(i).getImage() + "," + images;
                                }
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.GOODSREFUND_SUBMIT);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("id", orderid);
                                map.put("rtype", type);
                                map.put("reason", customEdit.getText().toString());
                                map.put("price", customBacePrice.getText().toString());
                                map.put("images", images.substring(0, images.length() - 1));
                                Log.e("==images==", images.substring(0, images.length() - 1));
                                Log.e("==images==", imagearray.toString());
                                RequestManager.post(true, (short) 1078, ConstManage.TOTAL, map, callback);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            // A failure only closes the dialog and shows the message; liteHelper's recorded URLs
            // stay as they are.
            dismissLoadingDialog();
            newUtils.show(msg);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets every result first, so its own picking requests are handled whatever the
        // request code. Then results with code addresstype update the address fields and label.
        customerPhoto.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case addresstype:
                        province = data.getStringExtra("province");
                        city = data.getStringExtra("city");
                        area = data.getStringExtra("area");
                        address = data.getStringExtra("address");
                        // This label is rebuilt with two spaces between parts, unlike the single
                        // spaces used after the 1077 reply.
                        customAddress.setText(province + "  " + city + "  " + area + "  " + address);
                        break;
                    default:
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.customer_tjsq, R.id.custom_address_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_tjsq:
                // The two empty checks only show messages. The request goes on only when the
                // description is non-empty, and an empty amount is stopped by the parse below
                // throwing NumberFormatException.
                if (TextUtils.isEmpty(customEdit.getText())) {
                    newUtils.show("描述不能为空！");
                }
                if (TextUtils.isEmpty(customBacePrice.getText())) {
                    newUtils.show("金额不能为空！");
                }
                if (!TextUtils.isEmpty(customEdit.getText())) {
                    Log.e("type", type + "");
                    try {
                        Double backprice = Double.parseDouble(customBacePrice.getText().toString());
                        // Until the 1077 reply has set maxRefundPrice, the click ends here without
                        // a message.
                        if (maxRefundPrice == null) {
                            break;
                        }
                        Double maxPrice = Double.parseDouble(maxRefundPrice);
                        // Example: an amount of 120 against a maximum of 100 shows the over-limit
                        // toast and sends nothing, while 100 itself passes.
                        if (backprice > maxPrice) {
                            ToastUitl.showShort(this, "已超过最大金额");
                            break;
                        }
                    } catch (NumberFormatException e) {
                        // An amount that is empty or not a number, such as 12a, ends the click
                        // here without a message.
                        break;
                    }
                    // Without pictures, the request is posted at once with an empty images value.
                    // With pictures, it is posted later from the 1055 reply.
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
                        RequestManager.post(true, (short) 1078, ConstManage.TOTAL, map, callback);
                    } else {
                        showLoadingDialog();
                        // This map is built once and reused for every file, so all uploads share
                        // one timestamp.
                        Map<String, String> map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.FILE_UPLOAD);
                        map.put("comefrom", "wxapp");
                        map.put("timestamp", DateUtil.timeStamp());
                        map.put("type", "image");
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        // Clearing before the uploads keeps URLs from an earlier attempt out of
                        // the count checked in the 1055 reply.
                        liteHelper.deleteall();
                        for (int i = 0; i < customerPhoto.getGirdLists().size(); i++) {
                            // The picker's list holds file paths as strings, and null entries get
                            // no upload.
                            String imagefile = (String) customerPhoto.getGirdLists().get(i);
                            if (imagefile != null) {
                                File file = new File(imagefile);
                                // Each file is a separate request tagged 1055, and its reply is
                                // handled in the callback.
                                RequestManager.doFileRequest(ConstManage.TOTAL, map, file, callback, (short) 1055);
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
    }
}
