/*
 * Plain data holder for a coupon entry: an id, limit category ids, a name, a time string, a
 * deduction amount and a status. Every field is stored as a string with simple getters and
 * setters.
 */
package cn.brimetec.app.bean;

public class FeastBean {
    private String    id; //优惠券id
    private String    limitgoodcateids;
    private String    couponname; //优惠券名称
    private String    timestr;
    /**
     * The amount and status are strings, so any numeric comparison or status check is left to the
     * caller.
     */
    private String    deductMoney;
    private String    couponStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLimitgoodcateids() {
        return limitgoodcateids;
    }

    public void setLimitgoodcateids(String limitgoodcateids) {
        this.limitgoodcateids = limitgoodcateids;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }
}
