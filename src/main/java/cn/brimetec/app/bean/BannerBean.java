package cn.brimetec.app.bean;

/**
 * A banner entry of the home page and shop home (data.advs[]): image and link.
 */
public class BannerBean {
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
