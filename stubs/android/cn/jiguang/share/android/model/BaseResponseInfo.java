/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.android.model;

/**
 * The data that comes with a completed sign-in action.
 */
public class BaseResponseInfo {
}
