/*
 * Holds one goods entry of a shop home; getters and setters pass values through unchanged, and
 * fields not set stay null.
 */
package cn.brimetec.app.bean;

/**
 * A goods of a shop home (merch.merchIndex / merch.merchGoods data.goods[]).
 */
public class ShopHomeBean {
    private String id;
    private String thumb;
    /**
     * The price is text; parse it before any arithmetic.
     */
    private String marketprice;
    private String title;
    private String model;
    /**
     * Both type and model are free strings here; this class checks no values.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
