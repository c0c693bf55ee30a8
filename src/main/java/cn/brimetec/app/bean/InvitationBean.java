package cn.brimetec.app.bean;

/**
 * A member of a group buy (scene.groupsEnd data.items[]).
 */
public class InvitationBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
