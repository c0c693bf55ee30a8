/*
 * Shows the outcome of a qualification review. onCreate inflates and binds the layout, picks which
 * panels to show from the intent's type extra, wires the resubmit button to QualificationActivity,
 * then calls initcall. initcall opens a loading dialog and posts a request tagged 1064. The
 * callback closes the dialog on every outcome and, on success, writes check_remark from the reply
 * into examinResultSb. The view fields are filled by ButterKnife.bind before initcall runs, so the
 * reply always finds them set.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExaminResultActivity extends BaseActivity {

    @Bind(R.id.examin_result_sb)
    TextView examinResultSb;
    @Bind(R.id.examin_result_lxkf)
    TextView examinResultLxkf;
    @Bind(R.id.examin_result_cxtj)
    TextView examinResultCxtj;
    @Bind(R.id.examin_result_linear)
    LinearLayout examinResultLinear;
    @Bind(R.id.examin_result_linear1)
    LinearLayout examin_result_linear1;
    @Bind(R.id.examin_result_linear2)
    LinearLayout examin_result_linear2;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examin_result);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("赠票资质审核");
        // Type "1" shows examinResultLinear and examin_result_linear1 and hides
        // examin_result_linear2; type "2" does the reverse. A null, empty or other value leaves
        // all three panels as the layout inflated them.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                examinResultLinear.setVisibility(View.VISIBLE);
                examin_result_linear1.setVisibility(View.VISIBLE);
                examin_result_linear2.setVisibility(View.GONE);
            } else if (type.equals("2")) {
                examinResultLinear.setVisibility(View.GONE);
                examin_result_linear1.setVisibility(View.GONE);
                examin_result_linear2.setVisibility(View.VISIBLE);
            }
        }
        // 重新提交: a rejected applicant fills the qualification in again.
        examinResultCxtj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(QualificationActivity.class);
            }
        });
        initcall();
    }

    public void initcall() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("i", constManage.APPID);
        map.put("r", constManage.MYCENTER_RESULT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        // The flag 1064 is handed back to the callback and is the only case onSuccess handles. The
        // map carries the app id, the route constant and the user id.
        RequestManager.post(true, (short) 1064, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1064:
                    if (data != null) {
                        // data is treated as a list whose element 0 is the status as a string and
                        // whose element 1 is the JSON reply text. The body is read only when the
                        // status equals SUCCESS.
                        int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                        if (status == SUCCESS) {
                            try {
                                JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                                if (jsondata != null) {
                                    // optString returns an empty string when check_remark is
                                    // absent, so the text view is then cleared rather than left
                                    // unchanged.
                                    String check_remark = jsondata.optString("check_remark");
                                    examinResultSb.setText(check_remark);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
}
