package cn.brimetec.app.bean;

/**
 * One of the two boutique tiles of the home page (shop.specialRec data.boutiqueGoods[]).
 */
public class BoutiqueBean {
    private String thumb;
    private String scheme;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
