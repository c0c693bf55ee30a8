/*
 * Shows a user's submitted qualification details. onCreate binds the layout and sets a title whose
 * right-hand image opens AgreementActivity, then calls initcall. initcall posts the same tagged
 * request that ExaminResultActivity sends and shows a loading dialog until a callback arrives. On
 * success the callback copies six fields from the reply's data object into the six display views.
 * Tapping examine_xg opens ExaminResultActivity through onViewClicked.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamineActivity extends BaseActivity {

    @Bind(R.id.examine_xg)
    TextView examineXg;
    @Bind(R.id.examine_sc)
    TextView examineSc;
    @Bind(R.id.examine_dwmc)
    TextView examineDwmc;
    @Bind(R.id.examine_nsrsbh)
    TextView examineNsrsbh;
    @Bind(R.id.examine_zcdz)
    TextView examineZcdz;
    @Bind(R.id.examine_zcdh)
    TextView examineZcdh;
    @Bind(R.id.examine_khyh)
    TextView examineKhyh;
    @Bind(R.id.examine_yhzh)
    TextView examineYhzh;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        ButterKnife.bind(this);
        setTitleImage();
        common_title_tv.setText("资质审核");
        common_title_right.setImageResource(R.mipmap.examine_wh);
        common_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamineActivity.this, AgreementActivity.class);
                // AgreementActivity receives type "2". FLAG_ACTIVITY_CLEAR_TOP brings an existing
                // AgreementActivity in the task forward and finishes the activities above it,
                // instead of stacking a second copy.
                intent.putExtra("type", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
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
        // Flag 1064 ties this request to the single case handled in onSuccess. Every callback path
        // dismisses the loading dialog opened above.
        RequestManager.post(true, (short) 1064, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1064:
                    if (data != null) {
                        // Element 0 of the list is the status string and element 1 is the JSON
                        // reply text. A non-numeric status makes parseInt throw before the JSON is
                        // read.
                        int status = Integer.parseInt((String) ((ArrayList) data).get(0));
                        if (status == SUCCESS) {
                            try {
                                JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                                // This break leaves the switch, so a reply without a data object
                                // keeps the views as they were.
                                if (jsondata == null) {
                                    break;
                                }
                                // optString yields an empty string for any missing key, so each
                                // absent field clears its view. For example, a reply with only
                                // company_name blanks the other five.
                                String company_name = jsondata.optString("company_name");
                                String taxpayer = jsondata.optString("taxpayer");
                                String registry_address = jsondata.optString("registry_address");
                                String registry_phone = jsondata.optString("registry_phone");
                                String bank_name = jsondata.optString("bank_name");
                                String bank_account = jsondata.optString("bank_account");
                                examineDwmc.setText(company_name);
                                examineNsrsbh.setText(taxpayer);
                                examineZcdz.setText(registry_address);
                                examineZcdh.setText(registry_phone);
                                examineKhyh.setText(bank_name);
                                examineYhzh.setText(bank_account);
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


    @OnClick({R.id.examine_xg, R.id.examine_sc})
    public void onViewClicked(View view) {
        // examine_xg opens ExaminResultActivity with no extras, so that screen finds no type and
        // keeps its panels as inflated.
        switch (view.getId()) {
            case R.id.examine_xg:
                gotoActivity(ExaminResultActivity.class);
                break;
            case R.id.examine_sc:
                break;
        }
    }
}
