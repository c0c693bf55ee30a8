package cn.brimetec.app.bean;

import java.util.List;

/**
 * A second-level category with its third-level children. An empty parentid marks a row
 * without a heading.
 */
public class ChildrenBeanX {
    private String parentid;
    private String name;
    private List<ChildrenBean> children;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}
