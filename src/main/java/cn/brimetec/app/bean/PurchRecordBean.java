/*
 * Carries one goods of a purchase as five text fields with plain getters and setters and no logic.
 * The price field is named produceprice, with accessors getProduceprice and setProduceprice,
 * unlike productprice in the order beans, so code moving values between them must map that field
 * by hand.
 */
package cn.brimetec.app.bean;

/**
 * A goods of a member-card purchase (clubcard.goodsList data[]).
 */
public class PurchRecordBean {
    private String thumb;
    private String cateName;
    private String title;
    private String marketprice;
    private String produceprice;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getProduceprice() {
        return produceprice;
    }

    public void setProduceprice(String produceprice) {
        this.produceprice = produceprice;
    }
}
