/*
 * Shows one rejected after-sale request. onCreate binds the views, reads refundid and status from
 * the intent, sets the status line, then calls initData, which posts a request tagged 1088. The
 * shared callback closes the loading dialog on every outcome. On success it parses the response
 * into a RefundDataBean and fills the views. Nothing is cached, so each creation of the screen
 * fetches again.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.RefundDataBean;
import cn.brimetec.app.widget.JSONHelper;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后详情（被驳回的申请）：extras refundid、status（"1" 商户被平台驳回，"-1" 售后驳回）。
 * 按 refundid 取申请内容（newrefund.refundStatus），显示驳回状态和申请的商品、原因、金额、时间、类型。
 */
public class DetailsRefuActivity extends BaseActivity {

    TextView detailsRefuStatus;
    ImageView refundImage;
    TextView refundTitle;
    TextView refundPrice;
    TextView refundNum;
    TextView refundContent;
    TextView refundBackPrice;
    TextView refundCreateTime;
    TextView refundBackType;

    /**
     * These start as empty strings but are replaced by getStringExtra, which yields null when the
     * extra is absent; both checks below handle null.
     */
    String refundid = "";
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_refu);
        setTitle();
        mTvForTitle.setText("售后详情");
        detailsRefuStatus = (TextView) findViewById(R.id.details_refu_status);
        refundImage = (ImageView) findViewById(R.id.refund_image);
        refundTitle = (TextView) findViewById(R.id.refund_title);
        refundPrice = (TextView) findViewById(R.id.refund_price);
        refundNum = (TextView) findViewById(R.id.refund_num);
        refundContent = (TextView) findViewById(R.id.refund_content);
        refundBackPrice = (TextView) findViewById(R.id.refund_back_price);
        refundCreateTime = (TextView) findViewById(R.id.refund_create_time);
        refundBackType = (TextView) findViewById(R.id.refund_back_type);

        Intent intent = getIntent();
        refundid = intent.getStringExtra("refundid");
        status = intent.getStringExtra("status");
        // Any status other than "1" or "-1", including null, leaves the status text as the layout
        // defines it.
        if ("1".equals(status)) {
            detailsRefuStatus.setText("商户被平台驳回");
        } else if ("-1".equals(status)) {
            detailsRefuStatus.setText("售后驳回");
        }
        // Called only after refundid is read, because the request depends on it.
        initData();
    }

    @Override
    protected void initData() {
        // Without a refundid no request is made and no loading dialog appears, so the screen shows
        // only the status line.
        if (TextUtils.isEmpty(refundid)) {
            return;
        }
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.GOODSREFUND_ALTET);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("refundid", refundid);
        // 1088 is the tag onSuccess switches on. The same number must appear there, or the
        // response is dropped.
        RequestManager.post(true, (short) 1088, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object obj) {
            // The dialog is dismissed before the switch, so it closes whatever flag arrives.
            dismissLoadingDialog();
            switch (flag) {
                case 1088:
                    if (obj != null) {
                        try {
                            // Element 1 of the result list holds the response text, and its data
                            // object is what RefundDataBean is built from. A JSON error is printed
                            // and leaves the views unfilled.
                            JSONObject js = new JSONObject(((ArrayList) obj).get(1).toString()).getJSONObject("data");
                            RefundDataBean refundDataBean = JSONHelper.parseObject(js, RefundDataBean.class);
                            LoadImageUtil.load(DetailsRefuActivity.this, refundDataBean.getGoods_thumb(), refundImage);
                            refundTitle.setText(refundDataBean.getGoods_name());
                            // Price strings from the server are shown as-is after a "¥" sign, so
                            // "12.50" becomes "¥12.50". The quantity gets an "x" prefix the same
                            // way.
                            refundPrice.setText("¥" + refundDataBean.getGoods_price());
                            refundNum.setText("x" + refundDataBean.getGoods_num());
                            refundContent.setText(refundDataBean.getReason());
                            refundBackPrice.setText("¥" + refundDataBean.getPrice());
                            // The rtype branch below sets no text for a code outside "0" to "2".
                            refundCreateTime.setText(refundDataBean.getCreatetime());
                            // Refund type codes: "0" refund only, "1" return, "2" exchange.
                            if ("0".equals(refundDataBean.getRtype())) {
                                refundBackType.setText("仅退款");
                            } else if ("1".equals(refundDataBean.getRtype())) {
                                refundBackType.setText("退货");
                            } else if ("2".equals(refundDataBean.getRtype())) {
                                refundBackType.setText("换货");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
            // Shows the server's message; the detail views stay empty.
            newUtils.show(msg);
        }

        @Override
        public void onNoData(short flag) {
            // No data closes the dialog silently, leaving only the status line on screen.
            dismissLoadingDialog();
        }
    };
}
