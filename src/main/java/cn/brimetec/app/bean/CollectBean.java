/*
 * Holds one favourite goods row as plain text fields plus two screen flags. Every field is read
 * and written only through its getter and setter, with no checks or conversion. check and visi
 * start false on a new instance, so a freshly filled row is unticked and its tick box hidden until
 * a screen sets them.
 */
package cn.brimetec.app.bean;

/**
 * A favourite goods entry (member.favorite.getCollectList data.collections[]). check and visi
 * are screen state: the row is ticked / the tick box is shown in edit mode.
 */
public class CollectBean {
    private String collectid;
    private String goodsid;
    private String title;
    private String thumb;
    /**
     * The price stays as received text, so any sum or comparison must parse it first. A null or
     * non-numeric value passes through unchanged.
     */
    private String marketprice;
    private String model;
    private boolean check;
    private boolean visi;

    public String getCollectid() {
        return collectid;
    }

    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isVisi() {
        return visi;
    }

    public void setVisi(boolean visi) {
        this.visi = visi;
    }
}
