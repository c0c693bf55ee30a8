/*
 * Holds one saved address as received plus one screen-only flag; the getters and setters copy
 * values in and out with no checks, so a missing field reads as null.
 */
package cn.brimetec.app.bean;

/**
 * A saved delivery address (addressm.addressList data.address[]). isdefault is "1" for the
 * default address; check mirrors it on screen.
 */
public class SelectAddressBean {
    private String id;
    private String realname;
    private String mobile;
    /**
     * Province, city and area are separate parts; joining them with address into one line is left
     * to the caller.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Kept as text, so compare it with "1" as a string; nothing in this class keeps it in step
     * with check.
     */
    private String isdefault;
    /**
     * Screen-only flag: it is false on creation and changes only through setCheck.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
