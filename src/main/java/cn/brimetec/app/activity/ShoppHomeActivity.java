/*
 * Shows one merchant's shop page: a header with name, logo, counts and a follow toggle, above a
 * two-tab pager of fragments for that merchant. Every network reply arrives in the shared
 * callback, which tells requests apart by flag: 1044 loads the header, and 1045 is sent when the
 * follow toggle is tapped. The merchant id comes from the launching intent's "merchId" extra, read
 * inside incallback. onCreate calls incallback before building the fragments, so they receive that
 * id. A successful 1045 reply calls incallback again to reload the header, and the click handler
 * opens search, the shop introduction, or a customer-service chat using values from the header
 * reply.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import cn.brimetec.app.fragment.ShoppHomeFragment;
import cn.brimetec.app.fragment.WholeShopHomeFragment;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppHomeActivity extends BaseActivity {
    /**
     * merchId is filled by incallback, and the other two by the 1044 reply; until then they stay
     * empty. The chat and search intents use whatever value is held at click time.
     */
    String merchId = "";
    String imNumber = "";
    String merchname = "";

    @Bind(R.id.shop_home_linear)
    LinearLayout shopHomeLinear;
    @Bind(R.id.shop_home_tab)
    TabLayout shopHomeTab;
    @Bind(R.id.shop_home_pager)
    ViewPager shopHomePager;
    @Bind(R.id.shop_logo)
    ImageView shopLogo;
    @Bind(R.id.shopping_name)
    TextView shoppingName;
    @Bind(R.id.shopping_gz_num)
    TextView shoppingGzNum;
    @Bind(R.id.shopping_sp_num)
    TextView shoppingSpNum;
    @Bind(R.id.shop_dpgz_check)
    CheckBox shopDpgzCheck;
    @Bind(R.id.shop_home_bbfl)
    TextView shopHomeBbfl;
    @Bind(R.id.shop_home_dpjs)
    TextView shopHomeDpjs;
    @Bind(R.id.shop_home_kf)
    TextView shopHomeKf;
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;


    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1044:
                    if (data != null) {
                        try {
                            Log.e("-------------", data.toString());
                            // The reply arrives as a list whose element at index 1 is the JSON
                            // text, and the header fields sit under data.merchMessage. optString
                            // returns an empty string for a missing key, so absent values show as
                            // empty text.
                            JSONObject messObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsonmerch = messObject.getJSONObject("data").getJSONObject("merchMessage");
                            merchname = jsonmerch.optString("merchname");
                            String logo = jsonmerch.optString("logo");
                            String follow_num = jsonmerch.optString("follow_num");
                            String goods_num = jsonmerch.optString("goods_num");
                            String status = jsonmerch.optString("status");


                            shoppingName.setText(merchname);
                            shoppingGzNum.setText(follow_num);
                            shoppingSpNum.setText(goods_num);

                            LoadImageUtil.load(ShoppHomeActivity.this, logo, shopLogo);

                            // Status "1" shows the toggle checked, with the followed label in the
                            // theme colour. Status "0" shows it unchecked, with the follow label
                            // in white. Any other value leaves the toggle as it was.
                            if (status.equals("1")) {
                                shopDpgzCheck.setChecked(true);
                                shopDpgzCheck.setText("已关注");
                                shopDpgzCheck.setTextColor(getResources().getColor(R.color.them_color));
                            } else if (status.equals("0")) {
                                shopDpgzCheck.setChecked(false);
                                shopDpgzCheck.setText("＋关注");
                                shopDpgzCheck.setTextColor(getResources().getColor(R.color.white));
                            }
                            imNumber = jsonmerch.optString("imNumber");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 1045:
                    try {
                        // Here status is the follow state after the request. Either accepted value
                        // updates the toggle, then calls incallback to reload the header values. A
                        // parse error instead puts the toggle back through restoreFollowCheck.
                        JSONObject messObject = new JSONObject(((ArrayList) data).get(1).toString());
                        String status = messObject.getJSONObject("data").optString("status");
                        if (status.equals("0")) {
                            shopDpgzCheck.setChecked(false);
                            shopDpgzCheck.setText("＋关注");
                            shopDpgzCheck.setTextColor(getResources().getColor(R.color.white));
                            incallback();
                        } else if (status.equals("1")) {
                            shopDpgzCheck.setChecked(true);
                            shopDpgzCheck.setText("已关注");
                            shopDpgzCheck.setTextColor(getResources().getColor(R.color.them_color));
                            incallback();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        restoreFollowCheck();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            // Tapping the CheckBox has already flipped its checked state before the request is
            // sent, so a failed 1045 flips it back to agree with its label. A failed 1044 only
            // shows the message.
            if (flag == 1045) {
                restoreFollowCheck();
            }
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply only ends the loading dialog; the header and toggle stay unchanged.
            dismissLoadingDialog();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopp_home);

        ButterKnife.bind(this);
        disableSwipeBack();
        // This call must come before the fragments are created, because incallback is where
        // merchId is read from the intent. Moving it later would pass the empty initial value to
        // getInstance.
        incallback();

        // On versions above KitKat the root layout gets top padding equal to getStatuesHeight();
        // older versions get none.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            shopHomeLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }

        String[] titles = new String[]{"店铺首页", "全部商品"};

        //创建ViewPager中的Fragment
        mFragments = new ArrayList<>();
        mFragments.add(ShoppHomeFragment.getInstance(merchId));
        mFragments.add(WholeShopHomeFragment.getInstance(merchId));
        // titles[0] and titles[1] are passed alongside the two fragments in the same order.
        // setupWithViewPager then creates the fixed-mode tabs from the pager's adapter.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        shopHomePager.setAdapter(mAdapter);
        shopHomeTab.setTabMode(TabLayout.MODE_FIXED);
        shopHomeTab.setupWithViewPager(shopHomePager);

        shopDpgzCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries merchId and the user id. The reply handled under 1045 then
                // sets the toggle from the server's status, overwriting the checked state the tap
                // set locally.
                showLoadingDialog();
                Map<String, String> map = new HashMap<>();
                map.put(constManage.APPI, constManage.APPID);
                map.put(constManage.APPR, constManage.MERC_FOLLW);
                map.put("merchId", merchId);
                map.put("userId", AppContext.getInstance().getUserId_2());
                RequestManager.post(true, (short) 1045, ConstManage.TOTAL, map, callback);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the toggle's checked state back to match the follow state its text shows.
     */
    private void restoreFollowCheck() {
        shopDpgzCheck.setChecked("已关注".equals(shopDpgzCheck.getText().toString()));
    }


    public void incallback() {
        // The intent is re-read on every call, so merchId always comes from the launching intent,
        // and a missing extra makes it null. The reply is handled under 1044 in the shared
        // callback.
        merchId = getIntent().getStringExtra("merchId");
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MERCH_HRAD);
        map.put("merchId", merchId);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1044, ConstManage.TOTAL, map, callback);
    }

    @OnClick({R.id.shop_home_finish, R.id.shop_home_search, R.id.shop_home_bbfl, R.id.shop_home_dpjs, R.id.shop_home_kf})
    public void onViewClicked(View view) {
        // One handler serves every clickable header view. The search and bbfl ids both open
        // SearchShopActivity with merchId.
        switch (view.getId()) {
            case R.id.shop_home_finish:
                this.finish();
                break;
            case R.id.shop_home_search:
                Intent intent3 = new Intent(this, SearchShopActivity.class);
                intent3.putExtra("merchId", merchId);
                startActivity(intent3);
                break;
            case R.id.shop_home_bbfl:
                //分类，进入店内搜索
                Intent intent = new Intent(this, SearchShopActivity.class);
                intent.putExtra("merchId", merchId);
                startActivity(intent);
                break;
            case R.id.shop_home_dpjs:
                //店铺介绍
                Intent shophome = new Intent(this, AgreementActivity.class);
                shophome.putExtra("type", "5");
                shophome.putExtra("merchId", merchId);
                // With CLEAR_TOP, if an AgreementActivity is already in the task, the activities
                // above it are closed and that instance receives this intent.
                shophome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(shophome);
                break;
            case R.id.shop_home_kf:
                //客服
                Intent intentd = new IntentBuilder(this)
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber(imNumber)
                        .setTitleName(merchname)
                        .setShowUserNick(true)
                        .build();
                // imNumber and merchname come from the last 1044 reply, so before it arrives they
                // are passed here as empty strings.
                intentd.putExtra("type", "2");
                startActivity(intentd);
                break;
        }
    }
}
