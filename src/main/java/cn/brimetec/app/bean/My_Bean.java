package cn.brimetec.app.bean;

/**
 * A shortcut tile: its icon resource and its label.
 */
public class My_Bean {
    private int image;
    private String name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
