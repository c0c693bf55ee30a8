/*
 * Plain data holder for a coupon. Every value, including the end time and the amount fields, is
 * kept as unparsed text behind simple getters and setters.
 */
package cn.brimetec.app.bean;

/**
 * No validation or conversion is done; each field stays null until its setter is called, so
 * callers parse and check values themselves.
 */
public class CouponBean {
    private String    id; //优惠券id
    private String    timeend; //结束时间
    private String    enough;
    private String    deduct;
    private String    getmax;
    private String couponCategory;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTimeend() {
        return timeend;
    }

    public void setTimeend(String timeend) {
        this.timeend = timeend;
    }

    public String getEnough() {
        return enough;
    }

    public void setEnough(String enough) {
        this.enough = enough;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public String getGetmax() {
        return getmax;
    }

    public void setGetmax(String getmax) {
        this.getmax = getmax;
    }

    public String getCouponCategory() {
        return couponCategory;
    }

    public void setCouponCategory(String couponCategory) {
        this.couponCategory = couponCategory;
    }
}
