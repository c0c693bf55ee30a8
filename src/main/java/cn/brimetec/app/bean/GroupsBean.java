/*
 * Holds one open group buy as five strings plus a long countdown. All of them are read and written
 * through getters and setters with no checks.
 */
package cn.brimetec.app.bean;

/**
 * An open group buy of a goods (groupsList[]). leftnum is the places still open, frametime the
 * seconds left.
 */
public class GroupsBean {
    private String id;
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * leftnum is text, unlike frametime, so it must be parsed before any arithmetic.
     */
    private String leftnum;
    /**
     * frametime is a long so it can be counted down without parsing; for example, 3600 means one
     * hour left. It starts at 0 on a new instance, which is zero seconds left.
     */
    private long frametime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLeftnum() {
        return leftnum;
    }

    public void setLeftnum(String leftnum) {
        this.leftnum = leftnum;
    }

    public long getFrametime() {
        return frametime;
    }

    public void setFrametime(long frametime) {
        this.frametime = frametime;
    }
}
