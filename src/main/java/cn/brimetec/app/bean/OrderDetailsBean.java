/*
 * Holds one goods of an order as ten strings plus a list of chosen specs, each spec a
 * SpecsItemsBean pair of name and value. It carries every field of MemberBean.GoodsBean plus id,
 * is_member_goods, model and goodsOriType. It implements neither Parcelable nor Serializable, so
 * handing it between screens needs another route.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * A goods of an order (data.goods[]).
 */
public class OrderDetailsBean {
    private String id;
    private String thumb;
    private String cateName;
    private String title;
    private String marketprice;
    private String productprice;
    private String total;
    /**
     * is_member_goods and goodsOriType are strings, not booleans or enums. This class gives them
     * no meaning, so any test on them compares text.
     */
    private String is_member_goods;
    private String model;
    private String goodsOriType;
    /**
     * specsItems is null until set and is handed out as the same list. Readers should check for
     * null, since nothing here creates the list.
     */
    private List<SpecsItemsBean> specsItems;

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

    public String getIs_member_goods() {
        return is_member_goods;
    }

    public void setIs_member_goods(String is_member_goods) {
        this.is_member_goods = is_member_goods;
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

    public List<SpecsItemsBean> getSpecsItems() {
        return specsItems;
    }

    public void setSpecsItems(List<SpecsItemsBean> specsItems) {
        this.specsItems = specsItems;
    }

    /**
     * A chosen spec as a name and value pair. Unlike MemberBean.GoodsBean.SpecsItemsBean, it
     * cannot be written to a Parcel.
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
