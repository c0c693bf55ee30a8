/*
 * Holds the profile fields of the user-info answer; each is set and read as is.
 */
package cn.brimetec.app.bean;

/**
 * The answer of WeChat's sns/userinfo. sex is 1 for male, 2 for female, 0 unknown.
 */
public class WeChatUserInfoBean {
    /**
     * A primitive int, so it reads 0 when it was never set, which is the same as the unknown
     * value.
     */
    private int sex;
    private String nickname;
    private String headimgurl;
    /**
     * A plain string with no checks; it is null when not set.
     */
    private String unionid;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
