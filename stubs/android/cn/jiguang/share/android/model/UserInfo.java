/* Stand-in for the unserved JShare SDK (cn.jiguang.share): only the members this app calls. */
package cn.jiguang.share.android.model;

/**
 * The data of a completed user-info request. The stand-in never makes one.
 */
public class UserInfo extends BaseResponseInfo {

    private String openid;
    private String name;
    private String imageUrl;
    private int gender;

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** 1 male, 2 female, 0 unknown. */
    public int getGender() {
        return gender;
    }
}
