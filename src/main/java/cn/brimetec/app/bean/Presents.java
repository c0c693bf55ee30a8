/*
 * Carries one gift's id, name, thumb and price as text, with plain getters and setters and no
 * checks; price must be parsed by any code that does arithmetic with it.
 */
package cn.brimetec.app.bean;

/**
 * A gift of the live room (live.giftList data.giftList[]); price is in Y-coins.
 */
public class Presents {
    private String id;
    private String name;
    private String thumb;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
