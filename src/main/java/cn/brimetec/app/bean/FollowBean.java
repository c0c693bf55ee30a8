package cn.brimetec.app.bean;

/**
 * A followed shop (merch.followMerchList data.merchs[]). check and visi are screen state: the
 * row is ticked / the tick box is shown in edit mode.
 */
public class FollowBean {
    private String followid;
    private String merch_id;
    private String merchname;
    private String logo;
    private boolean check;
    private boolean visi;

    public String getFollowid() {
        return followid;
    }

    public void setFollowid(String followid) {
        this.followid = followid;
    }

    public String getMerch_id() {
        return merch_id;
    }

    public void setMerch_id(String merch_id) {
        this.merch_id = merch_id;
    }

    public String getMerchname() {
        return merchname;
    }

    public void setMerchname(String merchname) {
        this.merchname = merchname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isVisi() {
        return visi;
    }

    public void setVisi(boolean visi) {
        this.visi = visi;
    }
}
