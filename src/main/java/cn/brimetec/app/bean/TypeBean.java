package cn.brimetec.app.bean;

/**
 * A choice of the search type popup.
 */
public class TypeBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
