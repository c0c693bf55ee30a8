/*
 * Holds static constants for the customer-service chat setup: a default customer account and
 * password, an appkey, tenant and project ids, and a default nickname. It also defines three int
 * message codes, 3000, 3001 and 3002, for push notifications.
 */
package cn.brimetec.app.kefueaseui;

/**
 * 常量类
 */
public class Constant {


    // 这里要填写你自己申请的AppKey

    /**  默认账号和密码 */
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "YOUR_CUSTOMER_ACCOUNT";
    public static final String DEFAULT_ACCOUNT_PWD = "YOUR_ACCOUNT_PASSWORD";


    /**
     * appkey 和 租户id,项目id
     *
     */
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_APPKEY";
    /**
     * The tenant and project ids are kept as strings, as are all the other account settings.
     */
    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";
    public static final String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";

    /**
     * 顾客昵称
     */
    public static final String DEFAULT_NICK_NAME = "";


    /**
     * 极光推送送礼物通知
     *
     */
    public static final int JPUSH_SHOW_GIFT_MESSAGE = 3000;
    /**
     * 极光推送清除公屏送礼条目
     *
     */
    public static final int JPUSH_DIMISS_MESSAGE = 3001;

    /**
     * 极光推送环信文本消息通知
     *
     */
    public static final int JPUSH_PPT_MESSAGE = 3002;

}
