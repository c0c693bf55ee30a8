/*
 * Holds one comment with the commenter's avatar, nickname, time and text, all plain strings passed
 * through unchanged.
 */
package cn.brimetec.app.bean;

/**
 * A comment of a course detail (live.goodsOfGoods data.comments[]).
 */
public class ZhiBoDetailBean {
    private String headimgurl;
    private String nickname;
    /**
     * Kept as the received text; any date formatting is up to the caller.
     */
    private String createtime;
    private String content;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
