/*
 * Holds one spec combination as six plain strings with getters and setters and no checks. Finding
 * the combination for a set of chosen items means joining their ids with "_" in the same order and
 * comparing the result with specs. For example, items 12 and 34 give "12_34", while "34_12" would
 * not match.
 */
package cn.brimetec.app.bean;

/**
 * One spec combination of a goods (goods.get_picker data.options[]). specs joins the item ids
 * with "_", e.g. "12_34".
 */
public class CommodityZHBean {
    private String id;
    private String title;
    private String specs;
    private String marketprice;
    /**
     * stock is text, not a number, so a caller must parse it before treating it as zero or as a
     * count.
     */
    private String stock;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
