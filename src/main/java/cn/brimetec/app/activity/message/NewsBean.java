/*
 * Plain holder for one message row, filled through its setters from the list reply and read back
 * through its getters, with no logic of its own.
 */
package cn.brimetec.app.activity.message;

/**
 * A message (msg.getList data.msgList[]). customertype picks the row layout ("3", "2" or other);
 * scheme is the link a tap opens.
 */
public class NewsBean {
    private String title;
    private String remark;
    private String thumb;
    /**
     * Kept as text, so a missing value stays null and matches neither "3" nor "2", which falls
     * into the other-layout case.
     */
    private String customertype;
    private String scheme;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCustomertype() {
        return customertype;
    }

    public void setCustomertype(String customertype) {
        this.customertype = customertype;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
