/*
 * Carries one goods of a search result as ten text fields with plain getters and setters and no
 * logic. marketprice and groupsprice are separate stored values, and neither is derived from the
 * other.
 */
package cn.brimetec.app.bean;

/**
 * A goods found by search (search.search data.result[], type 1).
 */
public class SearchCommBean {
    private String id;
    private String model;
    private String thumb;
    private String title;
    /**
     * cates and cateName are both kept, and nothing here keeps them consistent, so code reading
     * one cannot assume the other matches.
     */
    private String cates;
    private String cateName;
    private String modelColor;
    private String marketprice;
    private String groupsprice;
    /**
     * The same field name as on the goods in OrderljfkBean and SceneGoodsBean, so code that
     * branches on it can read it the same way from all three, though each is its own String.
     */
    private String goodsOriType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getCates() {
        return cates;
    }

    public void setCates(String cates) {
        this.cates = cates;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getModelColor() {
        return modelColor;
    }

    public void setModelColor(String modelColor) {
        this.modelColor = modelColor;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getGroupsprice() {
        return groupsprice;
    }

    public void setGroupsprice(String groupsprice) {
        this.groupsprice = groupsprice;
    }

    public String getGoodsOriType() {
        return goodsOriType;
    }

    public void setGoodsOriType(String goodsOriType) {
        this.goodsOriType = goodsOriType;
    }
}
