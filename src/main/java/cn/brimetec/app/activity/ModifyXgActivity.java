/*
 * Shows the review result of a return request and lets the user send a return tracking number.
 * onCreate reads status, refundType, refundid and orderid from the launching intent and sets the
 * icon, the texts and which panels are visible. A click on the submit view checks the typed
 * tracking number and posts it with request flag 1090. The shared callback closes the loading
 * dialog, and after a successful 1090 response it opens a bottom dialog whose button posts an
 * EventBus string and finishes the activity.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

import com.yang.base.widgets.dialog.BaseDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyXgActivity extends BaseActivity {

    /**
     * These fields are filled from intent extras in onCreate. An absent extra replaces the empty
     * default with null. status and refundType choose the layout, and orderid is sent as the "id"
     * parameter of the tracking-number request.
     */
    private String status = "";
    private String orderid = "";
    private String refundType = "";
    private String refundid="";

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_xg);
        // Binding has to run after setContentView so the @Bind fields resolve against the inflated
        // layout. It also has to run before the layout branch below touches any of those fields.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("审核状态");
        Intent intent = getIntent();
        if (intent != null) {
            status = intent.getStringExtra("status");
            refundType = intent.getStringExtra("refundType");
            refundid=intent.getStringExtra("refundid");
            orderid = intent.getStringExtra("orderid");
            // Only refund type "1" (return) changes the layout. Status "-1" shows the failure panel and
            // hides the tracking-number input, "3" does the reverse, and any other status keeps
            // the layout's defaults.
            if (refundType.equals("1")) {//退货
                switch (status) {
                    case "-1":
                        modifyxgImage.setImageResource(R.mipmap.examin_sb);
                        modifyxgStatus.setText("审核失败");
                        modifyxgComm.setText("您的申请未通过审核");
                        modifyxgFailedCommlinear.setVisibility(View.VISIBLE);
                        modifyxgEditLinear.setVisibility(View.GONE);
                        break;
                    case "1":
                        break;
                    case "3":
                        modifyxgImage.setImageResource(R.mipmap.examin_cg);
                        modifyxgStatus.setText("审核成功");
                        modifyxgComm.setText("您的申请已通过审核，请尽快回寄商品并填写快递单号");
                        modifyxgFailedCommlinear.setVisibility(View.GONE);
                        modifyxgEditLinear.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (refundType.equals("2")) {
                // Refund type "2" matches the same status values but changes nothing, so that type
                // always keeps the layout's default panels.
                switch (status) {
                    case "-1":
                        break;
                    case "1":
                        break;
                    case "3":

                        break;
                }
            }
        }
    }

    @Bind(R.id.modifyxg_image)
    ImageView modifyxgImage;
    @Bind(R.id.modifyxg_status)
    TextView modifyxgStatus;
    @Bind(R.id.modifyxg_comm)
    TextView modifyxgComm;
    @Bind(R.id.modifyxg_edit)
    EditText modifyxgEdit;
    @Bind(R.id.modifyxg_edit_linear)
    LinearLayout modifyxgEditLinear;
    @Bind(R.id.modifyxg_failed_comm)
    TextView modifyxgFailedComm;
    @Bind(R.id.modifyxg_failed)
    LinearLayout modifyxgFailed;
    @Bind(R.id.modifyxg_tjsq)
    TextView modifyxgTjsq;
    @Bind(R.id.modifyxg_suc_bottom)
    LinearLayout modifyxgSucBottom;
    @Bind(R.id.modifyxg_lxkf)
    TextView modifyxgLxkf;
    @Bind(R.id.modifyxg_cxtjsq)
    TextView modifyxgCxtjsq;
    @Bind(R.id.modifyxg_failed_bottom)
    LinearLayout modifyxgFailedBottom;
    @Bind(R.id.modifyxg_failed_commlinear)
    LinearLayout modifyxgFailedCommlinear;

    /**
     * Only the modifyxg_tjsq ID is handled. An empty tracking number shows a toast and sends
     * nothing. Otherwise the request carries the app id, the refund-express route, the current
     * user id, the order id and the typed number.
     */
    @OnClick(R.id.modifyxg_tjsq)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modifyxg_tjsq:
                if (!TextUtils.isEmpty(modifyxgEdit.getText())) {
                    showLoadingDialog();
                    showLoadingDialog();
                    Map<String, String> map = new HashMap<>();

                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.GOODSREFUND_EXPRESS);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("id", orderid);
                    map.put("expresssn", modifyxgEdit.getText().toString());
                    // Flag 1090 tags this request so the shared callback can tell its response
                    // apart. The callback dismisses the loading dialog on success, failure and
                    // no-data alike.
                    RequestManager.post(true, (short) 1090, constManage.TOTAL, map, callback);
                } else {
                    Toast.makeText(this, "请输入快递单号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //网络请求回调
    CallBack callback = new CallBack() {
        // data is cast to a list whose element at index 1 is the response JSON text. The parsed
        // "data" object is not read further, so the dialog opens whenever that text parses as a
        // JSON object. On a JSONException only the stack trace is printed, and no dialog appears.
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1090:
                    if (data != null) {
                        try {
                            Log.e("====提交快递单号====", data.toString());
                            JSONObject jsonObject = new JSONObject(((ArrayList<String>) data).get(1).toString());
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            mydialog();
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
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Builds a cancelable dialog from the modifyxg_cg_tk layout with the bottom animation style.
     * Tapping its modifyxg_cg_wzdl view posts the String event "提交快递单号" on the default EventBus
     * and then finishes this activity. Cancelling the dialog instead leaves the activity open on
     * the same screen.
     */
    public void mydialog() {
        BaseDialog mBaseDialog = new BaseDialog(this, R.layout.modifyxg_cg_tk, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
        TextView modifyxg_cg_wzdl = (TextView) mBaseDialog.getView(R.id.modifyxg_cg_wzdl);
        modifyxg_cg_wzdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("提交快递单号");
                finish();
            }
        });
        mBaseDialog.showDialog();
    }
}
