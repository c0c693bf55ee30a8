/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.android.model;

/**
 * The data of a completed authorization.
 */
public class AccessTokenInfo extends BaseResponseInfo {
}
