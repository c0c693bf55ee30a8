/*
 * Holds one member-card purchase as five strings plus a list of picture strings, with getters and
 * setters and no checks.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * A purchase made with the member card (clubcard.purchase data.list[]).
 */
public class MemberCardBean {
    private String id;
    private String ordersn;
    private String createtime;
    private String title;
    /**
     * total is text as received, so any sum across purchases must parse it first.
     */
    private String total;
    /**
     * thumbs is null until set and is handed out as the same list, not a copy.
     */
    private List<String> thumbs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }
}
