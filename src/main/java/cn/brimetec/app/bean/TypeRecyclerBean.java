/*
 * Holds one goods entry of a grid. Like the search hit, it keeps id, image, title, price, city and
 * two type strings, and it adds an optional IndexListBean.Preview. Values pass through the getters
 * and setters unchanged.
 */
package cn.brimetec.app.bean;

/**
 * A goods of a goods grid (category.goodsList data.goods[], shop.recomment data.GoodsList[]).
 */
public class TypeRecyclerBean {
    private String id;
    private String thumb;
    private String title;
    /**
     * The price is text; parse it before doing arithmetic.
     */
    private String marketprice;
    private String city;
    private String model;
    /**
     * A raw string; this class does not check its values.
     */
    private String goodsOriType;
    /**
     * Null unless set, so readers should check it before use.
     */
    private IndexListBean.Preview preview;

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

    public IndexListBean.Preview getPreview() {
        return preview;
    }

    public void setPreview(IndexListBean.Preview preview) {
        this.preview = preview;
    }
}
