/*
 * Holds one order from the list call: shop, totals, a cancel flag and status text at the top, then
 * a nested list of goods lines. Each goods line carries its own list of spec name and value pairs.
 * Every value, counts and prices included, is a String, so callers parse numbers themselves and
 * compare flags as text. Fields stay null until set, and goodsList or specsItems can be null
 * rather than empty.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * An order of the order list (userorder.get_list_v2 data.list[]).
 */
public class AllOrderBean {
    private String orderid;
    private String shopname;
    /**
     * Held as text like the price beside it; parse it before doing any arithmetic.
     */
    private String goodsTotal;
    private String goodsTotalPrice;
    /**
     * A text flag; compare it with a literal's equals so a null value does not throw.
     */
    private String cancancel;
    private String statusstr;
    private String imNumber;
    /**
     * Null when never set, so check it before iterating or reading its size.
     */
    private List<GoodsListBean> goodsList;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getCancancel() {
        return cancancel;
    }

    public void setCancancel(String cancancel) {
        this.cancancel = cancancel;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static, so goods lines can be created without an enclosing AllOrderBean.
     */
    public static class GoodsListBean {
        private String id;
        /**
         * Each goods line holds an order id of its own, set separately from the parent's orderid
         * field.
         */
        private String orderid;
        private String optionid;
        private String type;
        private String model;
        private String is_member_goods;
        private String thumb;
        private String title;
        private String cateName;
        /**
         * marketprice, productprice and priceItem are independent strings, and nothing here
         * relates them. Any sum or formatting is done by the caller, for example with
         * NewUtils.changedLengthTo for two decimals.
         */
        private String marketprice;
        private String productprice;
        private String priceItem;
        private String totalItem;
        /**
         * Null or empty when a goods line has no spec choices.
         */
        private List<SpecsItemsBean> specsItems;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOptionid() {
            return optionid;
        }

        public void setOptionid(String optionid) {
            this.optionid = optionid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * Another flag held as text, checked the same way as cancancel.
         */
        public String getIs_member_goods() {
            return is_member_goods;
        }

        public void setIs_member_goods(String is_member_goods) {
            this.is_member_goods = is_member_goods;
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

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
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

        public String getPriceItem() {
            return priceItem;
        }

        public void setPriceItem(String priceItem) {
            this.priceItem = priceItem;
        }

        public String getTotalItem() {
            return totalItem;
        }

        public void setTotalItem(String totalItem) {
            this.totalItem = totalItem;
        }

        public List<SpecsItemsBean> getSpecsItems() {
            return specsItems;
        }

        public void setSpecsItems(List<SpecsItemsBean> specsItems) {
            this.specsItems = specsItems;
        }

        /**
         * One spec of a goods line as a name and value, both strings.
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
}
