/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.android.api;

/**
 * The sign-in platform an answer is about.
 */
public class Platform {

    Platform() {
    }
}
