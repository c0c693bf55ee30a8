package cn.brimetec.app.bean;

/**
 * A news headline of the home page marquee (shop.indexFirst data.articles[]).
 */
public class FlashIndexBean {
    private String article_title;

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }
}
