/*
 * Holds one order's detail as plain getter and setter data. The outer object wraps a single
 * DataBean, which carries the merchname, one AddressBean, one OrderBean and a list of
 * GoodsListBean, and each goods carries its own list of SpecItemBean name/value pairs. Nothing
 * here computes or checks a value, and every amount, time and flag is kept as text, so code that
 * shows, compares or sums them must parse them itself. A reader goes through getData() and then
 * getOrder(), getAddress() or getGoodsList(), and any step returns null until its setter has run.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * The whole answer of newuserorder.detail: the order, its address and its goods under data.
 */
public class OrderljfkBean {
    /**
     * Null until setData runs, and every other value is reached through it, so a missing data
     * object leaves the whole order unreadable rather than empty.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an OrderljfkBean instance; the outer bean only
     * holds a reference to it.
     */
    public static class DataBean {
        /**
         * The shop name sits here beside the order, not inside OrderBean, so code that shows it
         * reads DataBean.getMerchname().
         */
        private String merchname;
        private AddressBean address;
        private OrderBean order;
        /**
         * Stored and returned as the same reference with no copy, so changing the list from
         * getGoodsList() changes this bean; it is null, not an empty list, when never set.
         */
        private List<GoodsListBean> goodsList;

        public String getMerchname() {
            return merchname;
        }

        public void setMerchname(String merchname) {
            this.merchname = merchname;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * The receiver's realname and mobile, plus the place split into province, city, area and
         * address; nothing here joins the parts, so a screen that shows one line must join them in
         * its own order.
         */
        public static class AddressBean {
            private String realname;
            private String mobile;
            private String province;
            private String city;
            private String area;
            /**
             * Same name as DataBean's address field but a String here, not an AddressBean, so
             * getAddress() on DataBean and on AddressBean return different types.
             */
            private String address;

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Every field is a String and none is derived from another: price is not computed here
         * from goodsprice, dispatchprice, couponprice or deductenough, so any check that they add
         * up belongs to the caller.
         */
        public static class OrderBean {
            private String remark;
            private String deductenough;
            /**
             * Amounts are text; Double.parseDouble throws NullPointerException on null and
             * NumberFormatException on an empty string, so both cases must be handled before
             * parsing.
             */
            private String goodsprice;
            private String price;
            private String dispatchprice;
            private String couponprice;
            /**
             * paytime and createtime are kept exactly as set; this class neither parses nor
             * formats them, so sorting or display format is decided by the reader.
             */
            private String paytime;
            private String billType;
            private String billTitleType;
            private String billTitle;
            private String taxpayer;
            private String ordersn;
            private String createtime;
            private String statusstr;
            private String refundtext;
            /**
             * A String, so compare it by text, for example "1".equals(getRefundstate()); using ==
             * on two equal strings from different sources can give false.
             */
            private String refundstate;
            /**
             * A text flag, not a boolean, so its getter is getIsvirtualsend() rather than an
             * is-style accessor, and code must test its text value itself.
             */
            private String isvirtualsend;
            /**
             * The underscore is kept in the field and in
             * getVirtualsend_info()/setVirtualsend_info(); bean tools pair getters and setters by
             * name, so renaming one side alone breaks the pair.
             */
            private String virtualsend_info;
            private String goodsType;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDeductenough() {
                return deductenough;
            }

            public void setDeductenough(String deductenough) {
                this.deductenough = deductenough;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDispatchprice() {
                return dispatchprice;
            }

            public void setDispatchprice(String dispatchprice) {
                this.dispatchprice = dispatchprice;
            }

            public String getCouponprice() {
                return couponprice;
            }

            public void setCouponprice(String couponprice) {
                this.couponprice = couponprice;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            public String getBillTitleType() {
                return billTitleType;
            }

            public void setBillTitleType(String billTitleType) {
                this.billTitleType = billTitleType;
            }

            public String getBillTitle() {
                return billTitle;
            }

            public void setBillTitle(String billTitle) {
                this.billTitle = billTitle;
            }

            public String getTaxpayer() {
                return taxpayer;
            }

            public void setTaxpayer(String taxpayer) {
                this.taxpayer = taxpayer;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getStatusstr() {
                return statusstr;
            }

            public void setStatusstr(String statusstr) {
                this.statusstr = statusstr;
            }

            public String getRefundtext() {
                return refundtext;
            }

            public void setRefundtext(String refundtext) {
                this.refundtext = refundtext;
            }

            public String getRefundstate() {
                return refundstate;
            }

            public void setRefundstate(String refundstate) {
                this.refundstate = refundstate;
            }

            public String getIsvirtualsend() {
                return isvirtualsend;
            }

            public void setIsvirtualsend(String isvirtualsend) {
                this.isvirtualsend = isvirtualsend;
            }

            public String getVirtualsend_info() {
                return virtualsend_info;
            }

            public void setVirtualsend_info(String virtualsend_info) {
                this.virtualsend_info = virtualsend_info;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }
        }

        /**
         * Shares its simple name with PendPayBean.GoodsListBean but is a different class with
         * different fields, so code that imports both must qualify one of them.
         */
        public static class GoodsListBean {
            private String id;
            private String goodsid;
            private String goodsOriType;
            private String model;
            private String thumb;
            private String cateName;
            private String modelColor;
            private String title;
            /**
             * price, marketprice and productprice are three separate stored values; none is
             * derived from another here.
             */
            private String price;
            private String marketprice;
            private String productprice;
            private String total;
            /**
             * These per-goods fields stand beside OrderBean's isvirtualsend and virtualsend_info,
             * and nothing here keeps the two levels consistent.
             */
            private String virtualsend;
            private String virtualsendcontent;
            /**
             * Kept as given, so its order is whatever the list holds; null when never set.
             */
            private List<SpecItemBean> specItem;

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

            public String getGoodsOriType() {
                return goodsOriType;
            }

            public void setGoodsOriType(String goodsOriType) {
                this.goodsOriType = goodsOriType;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getVirtualsend() {
                return virtualsend;
            }

            public void setVirtualsend(String virtualsend) {
                this.virtualsend = virtualsend;
            }

            public String getVirtualsendcontent() {
                return virtualsendcontent;
            }

            public void setVirtualsendcontent(String virtualsendcontent) {
                this.virtualsendcontent = virtualsendcontent;
            }

            public List<SpecItemBean> getSpecItem() {
                return specItem;
            }

            public void setSpecItem(List<SpecItemBean> specItem) {
                this.specItem = specItem;
            }

            /**
             * One name/value pair, both text. It has the same shape as PendPayBean's
             * SpecsItemsBean but is a separate type, so values cannot be passed between the two
             * without copying.
             */
            public static class SpecItemBean {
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
}
