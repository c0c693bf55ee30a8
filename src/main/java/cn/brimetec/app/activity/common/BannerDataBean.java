package cn.brimetec.app.activity.common;

/**
 * A banner entry of one day of the lucky-day calendar (luckyday data.activity["day"][]).
 */
public class BannerDataBean {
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
