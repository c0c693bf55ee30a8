/*
 * Holds one related article as five plain strings with getters and setters and no checks.
 */
package cn.brimetec.app.bean;

/**
 * A related article under an article detail (article.articles_detail data.articles[]).
 */
public class InformDetailBean {
    private String id;
    private String article_title;
    private String resp_desc;
    /**
     * The date is received text. Unlike FlashItemBean, this row carries no read count, so only
     * title, summary, date and image are available to show.
     */
    private String article_date_v;
    private String resp_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getResp_desc() {
        return resp_desc;
    }

    public void setResp_desc(String resp_desc) {
        this.resp_desc = resp_desc;
    }

    public String getArticle_date_v() {
        return article_date_v;
    }

    public void setArticle_date_v(String article_date_v) {
        this.article_date_v = article_date_v;
    }

    public String getResp_img() {
        return resp_img;
    }

    public void setResp_img(String resp_img) {
        this.resp_img = resp_img;
    }
}
