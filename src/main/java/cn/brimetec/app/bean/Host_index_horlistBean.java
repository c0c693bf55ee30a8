/*
 * Holds one goods of the sliding row as six plain strings with getters and setters and no checks.
 */
package cn.brimetec.app.bean;

/**
 * A goods of the home page's sliding row (shop.indexFirst data.swipers[]).
 */
public class Host_index_horlistBean {
    private String id;
    private String title;
    private String thumb;
    /**
     * marketprice and productprice are both kept as received text. This class neither compares
     * them nor derives a difference, so any such figure must parse both first; for example, "99"
     * and "129" give 30.
     */
    private String marketprice;
    private String productprice;
    private String model;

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

    public String getProductprice() {
        return productprice;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
