package cn.brimetec.app.bean;

/**
 * The starter of a group buy (scene.joinGroups data.founder). frametime is the seconds left.
 */
public class Founder {
    private String nickname;
    private String leftnum;
    private long frametime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
