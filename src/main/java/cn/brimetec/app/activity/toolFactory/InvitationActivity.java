/*
 * Shows the status of a group-buy order: onCreate reads itemid, goodsid and module from the
 * launching intent and posts one request tagged 1117 with the user id. The callback then fills in
 * the count of missing members, up to three member avatars and the product title. The callback
 * shares mylist and the bound views with onCreate, and mylist is created just before the request
 * so the response can clear and refill it. The invite button opens a dialog for the same goods and
 * module, and the return button closes the page.
 */
package cn.brimetec.app.activity.toolFactory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.InvitationDetailDialog;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.InvitationBean;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.RoundImageView;

import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The group-buy invitation page
 */

public class InvitationActivity extends BaseActivity {

    @Bind(R.id.invitation_yqhypd)
    TextView invitationYqhypd;//邀请好友拼单
    @Bind(R.id.invitation_fhptgsy)
    TextView invitationFhptgsy;//返回拼团购首页
    @Bind(R.id.invitation_num)
    TextView invitationNum;//还差num人，赶快邀请好友来拼单吧
    /**
     * The three avatar slots are filled in list order by the callback.
     */
    @Bind(R.id.invitation_img1)
    RoundImageView invitationImg1;
    @Bind(R.id.invitation_img2)
    RoundImageView invitationImg2;
    @Bind(R.id.invitation_img3)
    RoundImageView invitationImg3;
    /**
     * Made visible only when the response lists more than three members.
     */
    @Bind(R.id.invitation_other)
    TextView invitationOther;
    @Bind(R.id.invitation_title)
    TextView invitationTitle;

    /**
     * Created in onCreate only when an intent is present, and refilled on every 1117 response.
     */
    List<InvitationBean> mylist;
    /**
     * getStringExtra returns null for a missing extra, so these empty defaults are replaced by
     * null when the intent lacks the key.
     */
    String itemid = "";
    String goodsid = "";
    String module = "";
    /**
     * Left empty because this page loads its data in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("拼团购");
        Intent intent = getIntent();
        if (intent != null) {
            itemid = intent.getStringExtra("itemid");
            goodsid = intent.getStringExtra("goodsid");
            module = intent.getStringExtra("module");
            mylist = new ArrayList<>();
            // Every callback path dismisses this dialog, whether the request succeeds, fails or
            // returns no data.
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.SHARE_GROUPSEND);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("goodsid", goodsid);
            map.put("itemid", itemid);
            // The flag 1117 comes back in the callback and selects the parsing branch in
            // onSuccess.
            RequestManager.post(true, (short) 1117, ConstManage.TOTAL, map, callback);
        }
    }

    @OnClick({R.id.invitation_yqhypd, R.id.invitation_fhptgsy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invitation_yqhypd://邀请好友拼单
                // Only goodsid and module are passed to the dialog; itemid is not used here.
                InvitationDetailDialog.getInstance(goodsid, module, "").show(getSupportFragmentManager(), "");
                break;
            case R.id.invitation_fhptgsy:
                finish();
                break;
        }
    }

    /**
     * Assigned when the activity object is built, so it already exists when onCreate passes it to
     * the request.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1117:
                    try {
                        // Cleared first so that a repeated response replaces the members instead
                        // of appending to them.
                        mylist.clear();
                        // The response is read as a list whose element at index 1 holds the JSON
                        // text.
                        ArrayList<Object> u = (ArrayList<Object>) data;
                        String result = u.get(1).toString();
                        JSONObject jsondata = new JSONObject(result).optJSONObject("data");
                        // optString gives an empty string when leftNum is missing; with leftNum 2
                        // the text becomes 还差2人，赶快邀请好友来拼单吧.
                        String leftnum = jsondata.optString("leftNum");
                        invitationNum.setText("还差" + leftnum + "人，赶快邀请好友来拼单吧");
                        JSONArray jsonArray = jsondata.optJSONArray("items");
                        // Items are parsed in array order, so the first three set the avatar
                        // order; a non-object element throws JSONException, which stops the loop
                        // and skips the title below.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InvitationBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), InvitationBean.class);
                            mylist.add(bean);
                        }
                        // Up to three avatars fill the slots in order, and unused slots are
                        // hidden; more than three fill all three and show that others joined. An
                        // empty list loads nothing and hides nothing. A hidden slot is never made
                        // visible again.
                        if (mylist.size() > 0) {
                            if (mylist.size() == 1) {
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(0).getAvatar(), invitationImg1);
                                invitationImg2.setVisibility(View.GONE);
                                invitationImg3.setVisibility(View.GONE);
                            } else if (mylist.size() == 2) {
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(0).getAvatar(), invitationImg1);
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(1).getAvatar(), invitationImg2);
                                invitationImg3.setVisibility(View.GONE);
                            } else if (mylist.size() == 3) {
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(0).getAvatar(), invitationImg1);
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(1).getAvatar(), invitationImg2);
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(2).getAvatar(), invitationImg3);
                            } else {
                                // With five members, the first three avatars are shown and
                                // invitationOther is revealed; the other two are not shown one by
                                // one.
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(0).getAvatar(), invitationImg1);
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(1).getAvatar(), invitationImg2);
                                LoadImageUtil.load(InvitationActivity.this, mylist.get(2).getAvatar(), invitationImg3);
                                invitationOther.setVisibility(View.VISIBLE);
                            }
                        }

                        // The title is set last, so any parse failure above leaves the layout's
                        // default title.
                        JSONObject jsonObject = jsondata.optJSONObject("goodsMessage");
                        String title = jsonObject.optString("title");
                        invitationTitle.setText(title);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String error) {
            dismissLoadingDialog();
            // Dismisses the loading dialog and passes the error text to newUtils.show; the views
            // keep their layout defaults.
            newUtils.show(error);
        }

        @Override
        public void onNoData(short flag) {
            // Only the loading dialog is dismissed; no views change.
            dismissLoadingDialog();
        }
    };


}
