/*
 * Carries one shop of a search result, its id, logo and merchname as text, with plain getters and
 * setters; merchname is the same field name that OrderljfkBean.DataBean uses for the shop.
 */
package cn.brimetec.app.bean;

/**
 * A shop found by search (search.search data.result[], type 2).
 */
public class SearchShopBean {
    private String id;
    private String logo;
    private String merchname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMerchname() {
        return merchname;
    }

    public void setMerchname(String merchname) {
        this.merchname = merchname;
    }
}
