/*
 * Models one cart row as received from the server plus one screen-only flag. It holds identity
 * (row id and goods id), display text, two prices, the count, the server-side selection and a list
 * of name/value spec pairs kept in nested SpecsItemsBean entries. Every member is a plain getter
 * or setter, so nothing here keeps checked and selected in step or checks any value.
 */
package cn.brimetec.app.bean.shop;

import java.util.List;

/**
 * A cart row. id is the cart row, goodsid the goods; total is the count and selected "1" when
 * the row is selected on the server. checked is screen state.
 */
public class GoodsBean {
    /**
     * Identifies the cart row itself; the product is named by goodsid below, so the two must not
     * be swapped.
     */
    private String id;
    private String goodsid;
    private String title;
    private String thumb;
    private String cateName;
    private String modelColor;
    private String newOptionTitle;
    /**
     * Both prices are text, and which one is shown or summed is up to the caller; each needs
     * parsing before arithmetic.
     */
    private String marketprice;
    private String productprice;
    /**
     * The count is held as text, so parse it before multiplying; for example "2" times "9.90"
     * gives 19.80.
     */
    private String total;
    /**
     * Server flag held as text, "1" when the row is selected; compare it as a string.
     */
    private String selected;
    private String model;
    /**
     * Null unless set; each entry is one name/value pair.
     */
    private List<SpecsItemsBean> specsItems;
    /**
     * Screen-only tick, false by default; nothing here copies selected into it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNewOptionTitle() {
        return newOptionTitle;
    }

    public void setNewOptionTitle(String newOptionTitle) {
        this.newOptionTitle = newOptionTitle;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<SpecsItemsBean> getSpecsItems() {
        return specsItems;
    }

    public void setSpecsItems(List<SpecsItemsBean> specsItems) {
        this.specsItems = specsItems;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A static nested name/value pair for one spec of the row.
     */
    public static class SpecsItemsBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
