/*
 * Holds one coupon as four strings and a check flag. The flag starts false, so no coupon is chosen
 * on a new instance.
 */
package cn.brimetec.app.bean;

/**
 * A coupon usable on an order (order.createm.getUseCoupon data.list[]). check marks the chosen
 * one.
 */
public class MemberYhqBean {
    private String id;
    private String couponname;
    /**
     * enough and deduct are received text, so any arithmetic on them must parse them first.
     */
    private String enough;
    private String deduct;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
