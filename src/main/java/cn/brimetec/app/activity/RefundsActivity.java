/*
 * Shows the status of one after-sales request and lets the user chat with support, withdraw the
 * request or edit it. onCreate binds the views, sets the title and calls initView, which copies
 * intent extras into string fields and, when a refundid is present, posts request 1088. A single
 * shared callback fills the goods and refund views from the 1088 reply. On the 1089 withdrawal
 * reply it posts an EventBus event and closes the screen. The fields set in initView are what the
 * click handlers pass on to the chat and edit screens.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.brimetec.app.bean.RefundDataBean;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.widget.JSONHelper;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.dialog.PromptDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundsActivity extends BaseActivity {
    @Bind(R.id.refunds_kfjr)
    TextView refundsKfjr;
    @Bind(R.id.refunds_cxsq)
    TextView refundsCxsq;
    @Bind(R.id.refunds_xgsq)
    TextView refundsXgsq;
    @Bind(R.id.common_title_left)
    ImageButton commonTitleLeft;
    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;
    @Bind(R.id.common_right_tv)
    TextView commonRightTv;
    @Bind(R.id.common_title_layout)
    LinearLayout commonTitleLayout;
    @Bind(R.id.refund_image)
    ImageView refundImage;
    @Bind(R.id.refund_title)
    TextView refundTitle;
    @Bind(R.id.refund_price)
    TextView refundPrice;
    @Bind(R.id.refund_num)
    TextView refundNum;
    @Bind(R.id.refund_content)
    TextView refundContent;
    @Bind(R.id.refund_back_price)
    TextView refundBackPrice;
    @Bind(R.id.refund_create_time)
    TextView refundCreateTime;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.refund_back_type)
    TextView refundBackType;
    /**
     * Holds the "title" extra; whether it is non-empty decides if the goods and chat extras are
     * read at all.
     */
    String titles = "";


    /**
     * These start as empty strings. orderid is read from the intent unconditionally, the rest only
     * when titles is non-empty.
     */
    String orderid = "", goodsid = "", imgae = "", title = "", price = "", num = "", merchid = "", optionid = "";
    String mobile = "";
    String refundid = "";
    String imNumber = "";//环信客服帐号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds);
        // Must follow setContentView, because bind searches the inflated layout for every bound
        // id.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("申请状态");
        initView();
    }

    @Override
    protected void initData() {

    }

    private String Visibility = "";

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            refundid = intent.getStringExtra("refundid");
            // getStringExtra returns null for a missing key, so these overwrite the empty defaults
            // with null when the extra is absent.
            titles = intent.getStringExtra("title");
            Visibility = intent.getStringExtra("Visibility");
            orderid = intent.getStringExtra("orderid");
            // Example: an intent with title "x" copies goodsid, the custom fields, merchid,
            // optionid and imNumber. Without it these keep "", so chat opens with an empty
            // imNumber and the edit screen gets empty goods extras.
            if (!TextUtils.isEmpty(titles)) {
                orderid = intent.getStringExtra("orderid");
                goodsid = intent.getStringExtra("goodsid");
                imgae = intent.getStringExtra("customImage");
                title = intent.getStringExtra("customTitle");
                price = intent.getStringExtra("customPrice");
                num = intent.getStringExtra("customNum");
                merchid = intent.getStringExtra("merchid");
                optionid = intent.getStringExtra("optionid");
                imNumber = intent.getStringExtra("imNumber");
            }

            // TextUtils.isEmpty treats null like "", so a missing refundid sends no request and
            // the detail views keep their layout contents.
            if (!TextUtils.isEmpty(refundid)) {
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.GOODSREFUND_ALTET);

                map.put("userId", AppContext.getInstance().getUserId_2());
                map.put("refundid", refundid);
                // Flag 1088 tags the reply so the shared callback can tell it apart from the 1089
                // withdrawal reply.
                RequestManager.post(true, (short) 1088, ConstManage.TOTAL, map, callback);
            }
        }

    }

    @OnClick({R.id.refunds_kfjr, R.id.refunds_cxsq, R.id.refunds_xgsq})
    public void onViewClicked(View view) {
        // Each case matches one of the three ids wired in the binder.
        switch (view.getId()) {
            case R.id.refunds_kfjr://客服会话
                Intent chatIntent = new IntentBuilder(this).setTargetClass(ChatActivity.class).setServiceIMNumber(imNumber).setTitleName("宴百汇客服").setShowUserNick(true).build();
                // ChatActivity receives the extra type "2" alongside the service number taken from
                // imNumber.
                chatIntent.putExtra("type", "2");
                startActivity(chatIntent);
                break;
            case R.id.refunds_cxsq://撤销申请
                // Confirming posts withdrawal request 1089 with orderid as id; cancelling only
                // shows a toast.
                final PromptDialog mPromptDialog = new PromptDialog(this, "撤销申请？", true);
                mPromptDialog.setBtnText("取消", "确定");
                mPromptDialog.setOnClickCancelListener(new PromptDialog.OnClickCancelListener() {
                    @Override
                    public void onClick() {
                        ToastUitl.showShort(RefundsActivity.this, "取消");
                    }
                });
                mPromptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick() {
                        // The loading dialog opened here is closed by whichever callback method
                        // the request ends in.
                        showLoadingDialog();
                        showLoadingDialog();
                        Map<String, String> maps = new HashMap<>();
                        maps.put(constManage.APPI, constManage.APPID);
                        maps.put(constManage.APPR, constManage.GOODSREFUND_BACKOUT);

                        maps.put("userId", AppContext.getInstance().getUserId_2());
                        maps.put("id", orderid);
                        RequestManager.post(true, (short) 1089, ConstManage.TOTAL, maps, callback);


                    }
                });

                mPromptDialog.show();
                break;
            case R.id.refunds_xgsq://修改申请
                // Forwards the stored extras so the edit screen starts from the same order, refund
                // and goods data. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                // UpdateCustomerActivity in the task and reuses it instead of stacking a new one.
                Intent intent = new Intent();
                intent.setClass(this, UpdateCustomerActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("refundid", refundid);
                intent.putExtra("goodsid", goodsid);
                intent.putExtra("customImage", imgae);
                intent.putExtra("customTitle", title);
                intent.putExtra("customPrice", price);
                intent.putExtra("merchid", merchid);
                intent.putExtra("customNum", num);
                intent.putExtra("optionid", optionid);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * One callback serves both requests and branches on the flag each was posted with. All three
     * of its methods close the loading dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object obj) {
            dismissLoadingDialog();
            switch (flag) {
                case 1088:
                    if (obj != null) {
                        try {
                            Log.e("===申请售后的状态===", obj.toString());
                            // The reply is read as a list whose second element is JSON text
                            // holding a data object. That object is mapped onto RefundDataBean,
                            // whose fields are then written to the views.
                            JSONObject js = new JSONObject(((ArrayList) obj).get(1).toString()).getJSONObject("data");
                            RefundDataBean refundDataBean = JSONHelper.parseObject(js, RefundDataBean.class);
                            LoadImageUtil.load(RefundsActivity.this, refundDataBean.getGoods_thumb(), refundImage);
                            refundTitle.setText(refundDataBean.getGoods_name());

                            // Prices get a ¥ prefix and the quantity an x prefix, so a goods_num
                            // of 2 shows as x2.
                            refundPrice.setText("¥" + refundDataBean.getGoods_price());
                            refundNum.setText("x" + refundDataBean.getGoods_num());
                            refundContent.setText(refundDataBean.getReason());
                            refundBackPrice.setText("¥" + refundDataBean.getPrice());
                            refundCreateTime.setText(refundDataBean.getCreatetime());


                            // Rtype "0" shows refund only, "1" return goods and "2" exchange; any
                            // other value leaves the type text as laid out.
                            if (refundDataBean.getRtype().equals("0")){
                                refundBackType.setText("仅退款");
                            }else if (refundDataBean.getRtype().equals("1")){
                                refundBackType.setText("退货");

                            }else if (refundDataBean.getRtype().equals("2")){
                                refundBackType.setText("换货");

                            }



                        } catch (JSONException e) {
                            // A JSONException is only printed, and views filled before it keep
                            // their new text.
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1089://撤销申请
                    if (obj != null) {
                        try {
                            ToastUitl.showShort(RefundsActivity.this, "撤销成功");
                            Log.e("===撤销申请===", obj.toString());
                            // Every EventBus subscriber to String events receives 撤销申请, after
                            // which the screen finishes.
                            EventBus.getDefault().post("撤销申请");
                            finish();
                            JSONObject js = new JSONObject(((ArrayList) obj).get(1).toString()).getJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }

        }

        @Override
        public void onFailure(short flag, String msg) {
            // The failure message is shown to the user before the dialog closes.
            newUtils.show(msg);
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply only closes the loading dialog and leaves the views unchanged.
            dismissLoadingDialog();
        }
    };
}
