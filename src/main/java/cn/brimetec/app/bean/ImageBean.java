package cn.brimetec.app.bean;

/**
 * An uploaded picture: its row id in ImageLiteHelper and its url.
 */
public class ImageBean {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
