package cn.brimetec.app.bean;

/**
 * A section banner entry (scene.advs data[]): its image and the link a tap opens.
 */
public class AdvBean {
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
