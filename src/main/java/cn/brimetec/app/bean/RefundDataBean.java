/*
 * Carries one after-sales request as eight text fields with plain getters and setters and no
 * logic.
 */
package cn.brimetec.app.bean;

/**
 * An after-sales request (newrefund.refundStatus data). rtype: "0" refund only, "1" return
 * and refund, "2" exchange.
 */
public class RefundDataBean {
    /**
     * The underscore names are kept in the accessors, for example getGoods_thumb(), so bean tools
     * see properties named with underscores.
     */
    private String goods_thumb;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String reason;
    /**
     * Kept apart from goods_price. Nothing here multiplies goods_price by goods_num or compares
     * the result with price, so any such check is the caller's.
     */
    private String price;
    private String createtime;
    /**
     * Text, so test it with equals, for example "1".equals(getRtype()); null or a value outside
     * the three listed codes matches none of them and needs its own branch.
     */
    private String rtype;

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }
}
