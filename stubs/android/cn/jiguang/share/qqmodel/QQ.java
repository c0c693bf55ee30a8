/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.qqmodel;

/**
 * The QQ platform.
 */
public class QQ {
    public static final String Name = "QQ";
}
