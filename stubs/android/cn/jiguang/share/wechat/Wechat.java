/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.wechat;

/**
 * The WeChat platform.
 */
public class Wechat {
    public static final String Name = "Wechat";
}
