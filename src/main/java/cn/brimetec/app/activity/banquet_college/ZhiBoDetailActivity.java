/*
 * Shows a detail screen for one goods id. onCreate sets up two WebViews, and getData posts a
 * detail request. The shared callBack then fills fields such as permission, videoType, liveCourse,
 * canGroudp and module, and the click handlers read them. Clicks use those fields to open the live
 * screen, play the inline video, open shopping dialogs or start a bean payment. Bean payment is a
 * chain of three requests in callback: each step is posted from the previous step's success, and
 * all of them share the order id held in submitdata. A broadcast receiver reopens the shopping
 * dialog for a chosen group, and an EventBus subscription reloads details after payment.
 */
package cn.brimetec.app.activity.banquet_college;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.GoShoppingDetailDialog;
import cn.brimetec.app.activity.common.InvitationDetailDialog;
import cn.brimetec.app.activity.ground_shopping.GroupShoppingIndexFragment;
import cn.brimetec.app.activity.ysj.MyVideoPlayer;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.NewUtils;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.CommodityDialogBean;
import cn.brimetec.app.bean.CommodityZHBean;
import cn.brimetec.app.bean.ZhiBoDetailBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.kefueaseui.ui.HxLoginActivity;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.StringUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate and can only be used after it.
 * Several string fields start as empty strings, so the equals checks in the click handlers work
 * before the detail response arrives.
 */
public class ZhiBoDetailActivity extends BaseActivity {
    @Bind(R.id.priddetail_title_img)
    ImageView titleBgImg;
    @Bind(R.id.priddetail_title_left)
    ImageButton priddetailTitleLeft;
    @Bind(R.id.priddetail_title_right)
    ImageButton priddetailTitleRight;
    @Bind(R.id.priddetail_title_tv)
    TextView priddetailTitleTv;
    @Bind(R.id.priddetail_title_layout)
    LinearLayout priddetailTitleLayout;
    @Bind(R.id.priddetail_list_view)
    ListViewForScrollView priddetailListView;
    @Bind(R.id.theme_title_tv)
    TextView themeTitleTv;
    @Bind(R.id.lencense_detail_web)
    WebView lencenseDetailWeb;
    @Bind(R.id.user_comments_imgicon)
    ImageView userCommentImgicon;
    @Bind(R.id.speaker_man_web)
    WebView speakerManWeb;
    @Bind(R.id.detail_toplayout)
    RelativeLayout detailTopLayout;
    @Bind(R.id.invite_layout)
    LinearLayout inviteLayout;
    @Bind(R.id.single_pridicate)
    LinearLayout singlePridicate;
    @Bind(R.id.focus_him_tv)
    TextView focusHimTv;
    @Bind(R.id.pintuan_layout)
    LinearLayout pintuanLayout;
    @Bind(R.id.zhibo_detail_video)
    MyVideoPlayer myVideoPlayer;
    @Bind(R.id.pintuan_tv)
    TextView pintuanTv;

    private List<CommodityDialogBean> list;
    private List<CommodityZHBean> zhlistbean;
    private String title;
    private String goodsId;
    /**
     * Copied from the detail response's jurisdiction value. "1" unlocks watching; any other value,
     * including the initial empty string, sends clicks to the purchase or message paths.
     */
    private String permission = "";
    private String videoUrl = "";
    private String imNumber;
    private String themeUrl;
    private String canGroudp = "";
    private String single = "";
    private String lecenseUrl;
    private String spenakManUrl;
    /**
     * Follow flag from the detail response. 1 and 0 each pick a different icon; any other value
     * leaves the current drawable as it is.
     */
    private int focusSpeaker = 0;
    private String speakerId;
    private List<String> ppts = new ArrayList<>();
    private List<String> groups = new ArrayList<>();
    private List<ZhiBoDetailBean> mylist = new ArrayList<>();
    /**
     * Holds the last dialog built by showBuyDialog. Each call replaces the reference, and the
     * payment callbacks dismiss it only when it is set.
     */
    private BaseDialog buyDialog;
    String goodsnum = "";
    String isMemberGoods = "";
    private CommonAdapter<ZhiBoDetailBean> commentsAdapter;
    String buyType;
    private String goodsPrice;
    private String shopping_detail;
    /**
     * Copied from the detail response's type value. The value "33" routes clicks without
     * permission to showBuyDialog.
     */
    private String videoType = "";
    String optionid = "";
    String manjian = "";
    String merchId = "";
    /**
     * Starts at 11, which matches neither the 0 nor the 1 branch. Before the detail arrives,
     * permission, videoType and canGroudp are all empty, so a pintuan click falls through every
     * branch and does nothing.
     */
    private int liveCourse = 11;
    String groupItemid = "";
    String module = "";
    /**
     * Order id returned by the 1067 submit step. The 1068 and 1070 requests read it, and each new
     * submit overwrites it.
     */
    private String submitdata;
    private String themeText;
    /**
     * Kept as text from the response and parsed with Integer.parseInt in callBack.
     */
    private String groupTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_detail);
        ButterKnife.bind(this);
        newUtils = new NewUtils(this);
        list = new ArrayList<CommodityDialogBean>();
        zhlistbean = new ArrayList<>();
        // Only the title is read with a guard and a default of "". goodsId is read later in
        // getData.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title", "");
        }
        // Both WebViews get the same setup: JavaScript and DOM storage on, file access off, zoom
        // controls on. Each also gets a webViewClient that keeps network links inside the view.
        WebSettings settings11 = speakerManWeb.getSettings();
        settings11.setJavaScriptEnabled(true);//支持Javascript
        settings11.setAllowFileAccess(false);//no file Access
        settings11.setBuiltInZoomControls(true);//support  Zoom
        speakerManWeb.setWebViewClient(new webViewClient());
        speakerManWeb.getSettings().setDomStorageEnabled(true);//开启DOM storage
        WebSettings setting22 = lencenseDetailWeb.getSettings();
        setting22.setJavaScriptEnabled(true);//支持Javascript
        setting22.setAllowFileAccess(false);//no file Access
        setting22.setBuiltInZoomControls(true);//support  Zoom
        lencenseDetailWeb.setWebViewClient(new webViewClient());
        lencenseDetailWeb.getSettings().setDomStorageEnabled(true);//开启DOM storage
        if (!StringUtil.isEmpty(title)) {
            priddetailTitleTv.setText(title);
        }
        // getData must run before loadUrl because it is what reads goodsId from the extras. Called
        // in the other order, the introduction URL would end with goodsid=null.
        getData();
        // The introduction page URL is the server base, the TOTAL path, the app id, a fixed route
        // parameter and the goods id.
        lencenseDetailWeb.loadUrl(ConstManage.webServerIp + ConstManage.TOTAL + "?i=" + constManage.APPID + "&r=silenceurl.goodsOfIntro" + "&goodsid=" + goodsId);
        //注册广播
        registerBoradcastReceiver();
    }

    /**
     * Reads goodsId, offsets the title bar and posts the detail request. The response arrives in
     * callBack under flag 1139. getData runs again from onTypeEvent and from the success dialog,
     * so the screen refreshes for the same goodsId.
     */
    private void getData() {
        goodsId = getIntent().getExtras().getString("goodsId");
        // Above API 19 the title layout gets top padding equal to getStatuesHeight(). setPadding
        // sets absolute values, so repeated getData calls do not stack the offset.
        if (Build.VERSION.SDK_INT > 19) {
            priddetailTitleLayout.setPadding(0, getStatuesHeight(), 0, 0);
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put(constManage.APPI, constManage.APPID);
        map1.put(constManage.APPR, constManage.ZHIBO_DETAIL);
        map1.put("userId", AppContext.getInstance().getUserId_2());
        map1.put("goodsId", goodsId);
        // Flag 1139 is passed back to callBack.onSuccess and selects its detail branch.
        RequestManager.post(true, (short) 1139, ConstManage.TOTAL, map1, callBack);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Works with onKeyDown, which consumes the back key-down and starts tracking it. The
        // release is handled here and goes through onBackPressed, so the video player gets the
        // first chance to react.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressed();//点击返回按钮销毁
            return true;
        }
        // Releasing the back key goes through onBackPressed. Other keys fall through to the superclass.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles the eight bound click ids. Most branches read fields set by the detail response, so
     * before it arrives the guarded branches only show a message or do nothing.
     */
    @OnClick({R.id.priddetail_title_left, R.id.priddetail_title_right, R.id.priddetail_title_img, R.id.contact_server_tv, R.id.invite_friends_tv, R.id.focus_him_tv, R.id.single_pridicate, R.id.pintuan_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.priddetail_title_left:
                finish();
                break;
            case R.id.priddetail_title_right:
                // The title's right button and the invite text both open the same
                // InvitationDetailDialog, with goodsId, module and the fixed tag "CollegeTag".
                InvitationDetailDialog.getInstance(goodsId, module, "CollegeTag").show(getSupportFragmentManager(), "");
                break;
            case R.id.priddetail_title_img:
                // Only permission "1" opens LiveTelecastActivity. It passes goodsId and the thumb
                // URL in a bundle, and videoUrl and model as separate extras. Otherwise a message
                // is shown, and the bean dialog follows only when videoType is "33".
                if (permission.equals("1")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("goodsId", goodsId);
                    bundle1.putString("imgUrl", themeUrl);
                    Intent intent = new Intent(this, LiveTelecastActivity.class);
                    intent.putExtras(bundle1);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("model", module);
                    startActivity(intent);
                } else {
                    newUtils.show("请购买后观看");
                    if (videoType.equals("33")) {
                        showBuyDialog();
                    }
                }

                break;
            case R.id.contact_server_tv:
                // Passes the thumb, title, price and imNumber from the last detail response to
                // HxLoginActivity. Before any response these extras are null.
                Intent intent = new Intent();
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("chatImage", themeUrl);
                intent.putExtra("title", themeText);
                intent.putExtra("price", goodsPrice);
                intent.putExtra("imNumber", imNumber);
                intent.setClass(this, HxLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.invite_friends_tv:
                InvitationDetailDialog.getInstance(goodsId, module, "CollegeTag").show(getSupportFragmentManager(), "");
                break;
            case R.id.focus_him_tv:
                // Posts flag 1117 with the speakerId from the detail response. callBack's 1117
                // branch then picks the icon and message from the returned status.
                Map<String, String> map2 = new HashMap<>();
                map2.put(constManage.APPI, constManage.APPID);
                map2.put(constManage.APPR, constManage.FOUCS_SPEAKER);
                map2.put("userId", AppContext.getInstance().getUserId_2());
                map2.put("speakerId", speakerId);
                RequestManager.post(true, (short) 1117, ConstManage.TOTAL, map2, callBack);
                break;
            case R.id.single_pridicate:
                // "0" blocks single purchase with a message, and "1" opens GoShoppingDetailDialog
                // with buyType "1". Any other value, including the initial empty string, does
                // nothing.
                if (single.equals("0")) {
                    newUtils.show("该商品不允许单买");
                } else if (single.equals("1")) {
                    buyType = "1";
                    GoShoppingDetailDialog.getInstance(goodsId, buyType, isMemberGoods, module).show(getSupportFragmentManager(), "");
                }

                break;
            case R.id.pintuan_layout:
                //liveCourese=1:观看直播
                if (permission.equals("1") && liveCourse == 1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("goodsId", goodsId);
                    bundle1.putString("imgUrl", themeUrl);
                    Intent intent1 = new Intent(this, LiveTelecastActivity.class);
                    intent1.putExtras(bundle1);
                    intent1.putExtra("videoUrl", videoUrl);
                    intent1.putExtra("model", module);
                    startActivity(intent1);
                } else if (permission.equals("1") && liveCourse == 0) {
                    // Checking isCurrentPlay keeps a second tap from restarting a video that is
                    // already playing.
                    if (!myVideoPlayer.isCurrentPlay()) {
                        myVideoPlayer.startVideo();
                    }
                } else if (!permission.equals("1") && videoType.equals("33")) {
                    showBuyDialog();
                } else {
                    if (!permission.equals("1") && !videoType.equals("33")) {
                        if (canGroudp.equals("0")) {
                            newUtils.show("您不能发起拼团");
                        } else if (canGroudp.equals("1")) {
                            buyType = "2";
                            GoShoppingDetailDialog.getInstance(goodsId, buyType, isMemberGoods, module).show(getSupportFragmentManager(), "");
                        }
                    }
                }

                break;
        }
    }

    /**
     * 直播详情与关注回调
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                //直播详情
                case 1139:
                    try {
                        // Cleared first because getData can run again after payment. Without the
                        // clear, every reload would append its comments to the previous ones.
                        mylist.clear();
                        // The callback data is handled as a list whose element at index 1 holds
                        // the response JSON text. The 1117 branch and the payment callback read it
                        // the same way.
                        ArrayList list = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(list.get(1).toString());
                        JSONObject jsonDatas = jsonObject.optJSONObject("data");
                        JSONObject jsonData = jsonDatas.optJSONObject("goodsMessage");
                        videoUrl = jsonData.optString("video");
                        isMemberGoods = jsonData.optString("is_member_goods");
                        videoType = jsonData.optString("type");
                        // optInt returns 0 when livecourse is missing, so such a response takes
                        // the inline-video path below.
                        liveCourse = jsonData.optInt("livecourse");
                        themeUrl = jsonData.optString("thumb");
                        canGroudp = jsonData.optString("canGroup");
                        goodsnum = jsonData.optString("goodsnum");
                        single = jsonData.optString("single");
                        module = jsonData.optString("model");
                        speakerId = jsonData.optString("speakerid");
                        imNumber = jsonDatas.optString("imNumber");
                        goodsPrice = jsonData.optString("marketprice");
                        themeText = jsonData.optString("title");
                        themeTitleTv.setText(themeText);
                        groupTotal = jsonDatas.optString("groupsTotal");
                        // Updating permission here is what lets the click handlers and the
                        // visibility rules below change after a reload.
                        permission = jsonDatas.optString("jurisdiction");
                        final JSONArray groupsList = jsonDatas.optJSONArray("groupsList");
                        focusSpeaker = jsonDatas.optInt("focus");
                        // Only 1 and 0 set an icon. Any other focus value keeps whatever drawable
                        // is already shown.
                        if (focusSpeaker == 1) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_sc);
                            focusHimTv.setCompoundDrawablesWithIntrinsicBounds(null , drawable , null , null);
                        } else if (focusSpeaker == 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_sc_qx);
                            focusHimTv.setCompoundDrawablesWithIntrinsicBounds(null , drawable , null , null);
                        }
                        // For type "33" without permission, the single-buy button is hidden and
                        // the group button gets its bean-purchase label. This matches the click
                        // handler, which opens showBuyDialog in the same state.
                        if (videoType.equals("33") && !permission.equals("1")) {
                            singlePridicate.setVisibility(View.GONE);
                            pintuanTv.setText("宴豆购买");
                        }
                        // With liveCourse 0 and permission, the inline player replaces the top
                        // image layout and is set up with videoUrl; without permission, the top
                        // image stays. With liveCourse 1, the top image always stays and playback
                        // goes through LiveTelecastActivity.
                        if (liveCourse == 0) {
                            LoadImageUtil.load(mContext, themeUrl, myVideoPlayer.thumbImageView);
                            if (permission.equals("1")) {
                                pintuanTv.setText("立即观看");
                                singlePridicate.setVisibility(View.GONE);
                                detailTopLayout.setVisibility(View.GONE);
                                myVideoPlayer.setVisibility(View.VISIBLE);
                                myVideoPlayer.setUp(videoUrl, 0);
                            } else {
                                Log.e("ee", "没权限观看=====");
                                detailTopLayout.setVisibility(View.VISIBLE);
                                myVideoPlayer.setVisibility(View.GONE);
                                LoadImageUtil.load(mContext, themeUrl, titleBgImg);
                            }
                        } else if (liveCourse == 1) {
                            detailTopLayout.setVisibility(View.VISIBLE);
                            myVideoPlayer.setVisibility(View.GONE);
                            LoadImageUtil.load(mContext, themeUrl, titleBgImg);
                            if (permission.equals("1")) {
                                pintuanTv.setText("立即观看");
                                singlePridicate.setVisibility(View.GONE);
                            }
                        }
                        // groupTotal must parse as an integer. An empty or non-numeric value
                        // throws NumberFormatException, which is caught below. That skips the
                        // comments, the speaker page and the group fragment, but the adapter is
                        // still built.
                        int goupCount = Integer.parseInt(groupTotal);
                        if (goupCount > 0) {
                            // When the total is positive, the id of the first entry in groupsList
                            // is stored in merchId.
                            JSONObject jsonObject2 = groupsList.getJSONObject(0);
                            String config = jsonObject2.optString("id");
                            merchId = config;
                        }
                        JSONArray commentsList = jsonDatas.optJSONArray("comments");
                        // The null check in the loop condition turns a missing comments array into
                        // zero iterations.
                        for (int i = 0; commentsList != null && i < commentsList.length(); i++) {
                            ZhiBoDetailBean bean = JSONHelper.parseObject(commentsList.getJSONObject(i) , ZhiBoDetailBean.class);
                            mylist.add(bean);
                        }
                        spenakManUrl = jsonDatas.optString("speakerIntro");
                        Log.e("ddfcsdfcsd" , "主讲人介绍===========" + spenakManUrl);
                        // URLUtil.isNetworkUrl accepts only http and https URLs. An empty or
                        // relative speakerIntro leaves the speaker WebView as it was.
                        if (URLUtil.isNetworkUrl(spenakManUrl)) {
                            speakerManWeb.loadUrl(spenakManUrl);
                        }
                        if (Integer.parseInt(groupTotal) > 0) {
                            // The tag lookup stops repeated detail loads from adding a second
                            // GroupShoppingIndexFragment. The first one added stays, with the
                            // groups it was created with.
                            if (getSupportFragmentManager().findFragmentByTag("TAG_GROUP_SHOPPING_FRAGMENT") == null) {
                                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                                GroupShoppingIndexFragment instance = GroupShoppingIndexFragment.getInstance(goodsId , groupTotal , jsonDatas.optJSONArray("groupsList") , "#FF7600FF");
                                beginTransaction.add(R.id.global_infor_fragment , instance , "TAG_GROUP_SHOPPING_FRAGMENT").commit();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The adapter is rebuilt after every detail response, outside the try. So the
                    // list shows whatever mylist holds, even when parsing stopped early.
                    commentsAdapter = new CommonAdapter<ZhiBoDetailBean>(mContext , mylist , R.layout.zhibodetail_list_comments) {
                        @Override
                        public void convert(ViewHolder mHolder , ZhiBoDetailBean item , int position) {
                            mHolder.loadImage(ZhiBoDetailActivity.this , item.getHeadimgurl() , R.id.comments_user_iamge);
                            mHolder.setText(R.id.comments_user_name , item.getNickname());
                            mHolder.setText(R.id.comments_user_time , item.getCreatetime());
                            mHolder.setText(R.id.comments_comment , item.getContent());
                        }
                    };
                    commentsAdapter.notifyDataSetChanged();
                    priddetailListView.setAdapter(commentsAdapter);
                    // The comment header icon is hidden when no comments were parsed; this class
                    // never makes it visible again.
                    if (mylist.size() == 0) {
                        userCommentImgicon.setVisibility(View.GONE);
                    }
                    break;
                //关注主讲人
                case 1117:
                    try {
                        ArrayList list = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(list.get(1).toString());
                        JSONObject json = jsonObject.optJSONObject("data");
                        String msg = jsonObject.optString("message");
                        // status 1 and status 0 each set their own icon and message; the status 1
                        // message appends the server's message. Any other status leaves the button
                        // unchanged.
                        int status = json.optInt("status");
                        if (status == 1) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_focused);
                            focusHimTv.setCompoundDrawablesWithIntrinsicBounds(null , drawable , null , null);
                            newUtils.show("关注" + msg);
                        }
                        if (status == 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_shop);
                            focusHimTv.setCompoundDrawablesWithIntrinsicBounds(null , drawable , null , null);
                            newUtils.show("取消关注");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(short flag , String message) {

        }

        @Override
        public void onNoData(short flag) {

        }
    };
    //提交订单
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag , Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1067:
                    if (data != null) {
                        try {
                            ArrayList list0 = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list0.get(1).toString());
                            submitdata = jsonObject.optString("data");
                            int errorCode = jsonObject.optInt("error");
                            String msg = jsonObject.optString("message");
                            // Error code 0 continues to the pay step with the order id from data.
                            // Any other code shows the message and ends the chain.
                            if (errorCode == 0) {
                                Map<String, String> mapcom = new HashMap<>();
                                mapcom.put(constManage.APPI, constManage.APPID);
                                mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                                mapcom.put("userId", AppContext.getInstance().getUserId_2());
                                mapcom.put("orderid", submitdata);
                                mapcom.put("goodsType", "2");
                                mapcom.put("type", "bean");
                                RequestManager.post56((short) 1068 , ConstManage.TOTAL , mapcom , callback);
                            } else {
                                newUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1068:
                    if (data != null) {
                        try {
                            ArrayList list1 = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list1.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            goodsPrice = jsonorder.optString("price");
                            // The price is cut at the first dot and compared as an integer with
                            // payinfo. For example, "12.50" becomes 12: payinfo 20 continues to
                            // 1070, while payinfo 5 shows the failure dialog and closes the buy
                            // dialog. A price without a dot is used whole, and a missing payinfo
                            // counts as 0.
                            int dot = goodsPrice.indexOf(".");
                            String mprice = dot >= 0 ? goodsPrice.substring(0 , dot) : goodsPrice;
                            if (Integer.parseInt(mprice) <= pay.optInt("payinfo")) {
                                Map<String, String> map = new HashMap<>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("orderid", submitdata);
                                map.put("type", "bean");
                                map.put("pwd", "");
                                map.put("alidata", "");
                                map.put("goodsType", "2");
                                RequestManager.post56((short) 1070 , ConstManage.TOTAL , map , callback);
                            } else {
                                showPayDefeatDialog(1);
                                if (buyDialog != null) {
                                    buyDialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1070:
                    if (data != null) {
                        try {
                            ArrayList list1 = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(list1.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonorder = jsondata.optJSONObject("order");
                            // The order status text is shown as it arrives. Then the buy dialog
                            // closes and the success dialog opens, and that dialog calls getData
                            // to reload permission.
                            String order_decd = jsonorder.optString("status");
                            newUtils.show(order_decd);
                            if (buyDialog != null) {
                                buyDialog.dismiss();
                            }
                            showPayDefeatDialog(2);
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
        public void onFailure(short flag , String message) {
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Returning true for every URL keeps navigation out of any external browser. Network URLs are
     * reloaded in the same WebView, and anything else, such as a custom scheme, is dropped.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,String url) { //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url);
            }
            return true; //返回True
        }
    }

    //广播
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        public void onReceive(Context context,Intent intent) {
            String action = intent.getAction();
            if (action.trim().equals(constManage.GROUPSHOPPINGINDEX)) { // 拼团广播
                groupItemid = intent.getStringExtra("groupItemid");
                shopping_detail = "3";
                buyType = "2";
                GoShoppingDetailDialog.getInstance(goodsId , buyType , isMemberGoods , module , groupItemid).show(getSupportFragmentManager() , "");
            }

        }

    };

    /**
     * Builds a new bottom dialog on each call. It shows goodsPrice cut at the dot as a whole
     * number, so "30.00" displays as 30, and its pay button calls yandouPay. goodsPrice is only
     * set by the detail response.
     */
    private void showBuyDialog() {
        buyDialog = new BaseDialog(mContext , R.layout.dialog_download_layout , 1f);
        buyDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);
        TextView downloadTile = (TextView) buyDialog.getView(R.id.download_title);
        downloadTile.setText("宴豆购买");
        TextView viewById1 = (TextView) buyDialog.getView(R.id.dialog_music_pay);
        int dot = goodsPrice.indexOf(".");
        String price = dot >= 0 ? goodsPrice.substring(0 , dot) : goodsPrice;
        viewById1.setText(price + "宴豆");
        TextView viewById2 = (TextView) buyDialog.getView(R.id.pay_prompty);
        viewById2.setText("购买此商品需要支付");
        ImageView cancel = (ImageView) buyDialog.getView(R.id.dialog_download_cancel1);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyDialog != null) {
                    buyDialog.dismiss();
                }
            }
        });
        Button download = (Button) buyDialog.getView(R.id.dialog_download1);
        download.setText("立即支付");
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yandouPay();
            }
        });
        buyDialog.showDialog();
    }

    /**
     * Submits a single-quantity order, not from the cart, for goodsId with option 0 under flag
     * 1067. The response goes to callback and starts the payment chain.
     */
    private void yandouPay() {
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("fromcart", "0");
        map.put("type", "2");
        map.put("total", "1");
        map.put("optionid", "0");
        map.put("id", goodsId);
        RequestManager.post56((short) 1067 , ConstManage.TOTAL , map , callback);
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(constManage.GROUPSHOPPINGINDEX);
        // 注册广播
        registerReceiver(myReceiver , myIntentFilter);
    }

    /**
     * Registers with EventBus on every start. The isRegistered guard is needed because onStart
     * runs again after each onStop, while unregistering happens only in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(myReceiver);
    }

    /**
     * Receives String events on the main thread. Only the payment-completed string triggers
     * getData, which refreshes permission and the purchase buttons; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onTypeEvent(String postBean) {
        if (postBean.equals("支付完成")) {
            getData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        // The back key is tracked so its release reaches onKeyUp. Other key-downs go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the player has handled back and the
        // activity is not finished.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all videos whenever the screen leaves the foreground. On return, the pintuan
        // button starts playback again with startVideo.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * mess 1 fills the layout with the failure text and image, and mess 2 with the success text
     * and image. Any other value shows the layout with its default content.
     */
    private void showPayDefeatDialog(int mess) {
        BaseDialog mBaseDialog = new BaseDialog(mContext,R.layout.music_frag,1f);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);
        TextView downLoadMsgTv = (TextView) mBaseDialog.getView(R.id.download_msg_tv);
        ImageView music_mess_image = (ImageView) mBaseDialog.getView(R.id.music_mess_image);
        TextView music_mess_title = (TextView) mBaseDialog.getView(R.id.music_mess_title);
        if (mess == 1) {
            downLoadMsgTv.setText("支付失败!");
            music_mess_image.setImageResource(R.mipmap.icon_mess_sb);
            music_mess_title.setText("宴豆不足");
        } else if (mess == 2) {
            downLoadMsgTv.setText("支付成功！");
            // getData runs from this dialog, so after a successful bean payment the reloaded
            // details update permission and the buttons.
            getData();
            music_mess_image.setImageResource(R.mipmap.icon_mess_cg);
            music_mess_title.setText("请去我的订单查看详情");
        }
        mBaseDialog.showDialog();
    }
}
