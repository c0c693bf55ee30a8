package cn.brimetec.app.bean;

import java.util.List;

/**
 * A first-level category of the category tab (category.index data[]) with its
 * second-level children.
 */
public class Type_left_gridBean {
    private String id;
    private String name;
    private List<ChildrenBeanX> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }
}
