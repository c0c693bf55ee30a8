package cn.brimetec.app.bean;

import java.util.ArrayList;

/**
 * A goods review (data.comments[]). level is the star rating as text.
 */
public class CommodityCommentsBean {
    private String headimgurl;
    private String nickname;
    private String createtime;
    private String level;
    private String content;
    /**
     * Image urls of the review. The list exists from the start: screens that parse the
     * review with JSONHelper add the urls themselves, Gson replaces the list.
     */
    private ArrayList<String> images = new ArrayList<>();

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
