/*
 * Holds one live-course comment as five plain strings, each null until set, with no checks or
 * conversion.
 */
package cn.brimetec.app.bean;

/**
 * A comment of a live course (live.courseComments data.comments[]).
 */
public class CourseComments {
    private String goodsid;
    /**
     * createtime is kept as received text and is neither parsed nor formatted here, so any
     * ordering by time must parse it first.
     */
    private String createtime;
    private String content;
    private String nickname;
    private String headimgurl;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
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
}
