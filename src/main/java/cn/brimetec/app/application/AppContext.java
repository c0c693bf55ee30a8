/*
 * Keeps the single Application object in a static field set in onCreate, and exposes it through
 * getInstance and getContext. Each login getter reads PreferencesUtil again on every call, so
 * values saved after login show up at once. The payment-page fields are static, while wxtypeid is
 * an instance field, so both exist only in memory and are empty again after the process restarts.
 */
package cn.brimetec.app.application;

import android.content.Context;

import cn.brimetec.app.activity.AcousticShoppActivity;
import cn.brimetec.app.activity.CardRechargeActivity;
import cn.brimetec.app.activity.MemberBalActivity;
import cn.brimetec.app.activity.OrderDetailsActivity;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.activity.OrderSetActivity;
import cn.brimetec.app.activity.OrderZFActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.fragment.MemberPTFragment;
import cn.brimetec.app.utils.PreferencesUtil;

import cn.jpush.android.api.JPushInterface;

import com.yang.base.base.BaseApplication;

/**
 * 全局Application：登录用户信息（读自PreferencesUtil）、微信支付来源标识、支付页面引用
 * screenWidth/screenHeight 由 BaseApplication.onCreate 填充。
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    /**
     * 发起微信支付的页面把自己放在这里，支付结果回来时按 wxtypeid 找到它
     */
    public static OrderZFActivity orderZFActivity;
    public static OrderLjgmActivity orderLjgmActivity;
    public static OrderDetailsActivity orderDetailsActivity;
    public static AcousticShoppActivity acousticShoppActivity;
    public static MemberBalActivity memberBalActivity;
    public static CardRechargeActivity cardRechargeActivity;
    public static GetVipActivity getVipActivity;
    public static MemberPTFragment memberPTFragment;
    public static OrderSetActivity orderSetActivity;

    /**
     * 发起微信支付的页面：1 CardRechargeActivity 2 OrderLjgmActivity 3 OrderZFActivity
     * 4 OrderDetailsActivity 5 GetVipActivity 6 AcousticShoppActivity 7 MemberBalActivity
     * 8 MemberPTFragment 9 OrderSetActivity 10 UserYRechargeActivity
     */
    private String wxtypeid;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate; getInstance and getContext return null until this line
        // has run.
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 登录用户id，未登录时为""
     */
    public String getUserId_2() {
        // PreferencesUtil.get is given "" as its default and its result is turned into text with
        // toString, so callers get "" rather than null when nothing is stored.
        return PreferencesUtil.get(this, "id", "").toString();
    }

    public String getToken() {
        return PreferencesUtil.get(this, "token", "").toString();
    }

    /**
     * 是否会员 "1"是 "0"否，未登录时为""
     */
    public String getIsmember() {
        return PreferencesUtil.get(this, "ismember", "").toString();
    }

    /**
     * 极光推送注册id，登录时作为deviceid上传
     */
    public String getRegistrationid() {
        return JPushInterface.getRegistrationID(this);
    }

    /**
     * Must be set by the paying page before it starts the payment, because the result is matched
     * against whatever value is held here at that moment.
     */
    public void setWxtypeid(String wxtypeid) {
        this.wxtypeid = wxtypeid;
    }

    public String getWxtypeid() {
        return wxtypeid;
    }
}
