/*
 * Plain holder for one search hit inside a shop: each field is set and read through its own getter
 * and setter with no checks, defaults or conversion, so any field not set stays null.
 */
package cn.brimetec.app.bean;

/**
 * A goods found by a search inside one shop (search.search data.result[]).
 */
public class SearchShopingBean {
    private String id;
    private String thumb;
    private String title;
    /**
     * The price is kept as text exactly as received, so anything that sums or compares prices must
     * parse it first.
     */
    private String marketprice;
    private String city;
    private String model;
    /**
     * Left as the raw string; this class checks no values.
     */
    private String goodsOriType;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGoodsOriType() {
        return goodsOriType;
    }

    public void setGoodsOriType(String goodsOriType) {
        this.goodsOriType = goodsOriType;
    }
}
