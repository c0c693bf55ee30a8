/*
 * Holds one navigation tile as three plain strings with no checks.
 */
package cn.brimetec.app.bean;

/**
 * A navigation tile of the home page (shop.indexFirst data.navs[]).
 */
public class Host_index_Bean {
    private String icon;
    private String navname;
    /**
     * scheme is stored as received, and acting on it is left to the caller.
     */
    private String scheme;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNavname() {
        return navname;
    }

    public void setNavname(String navname) {
        this.navname = navname;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
