/*
 * Plain holder for one category's id, name and thumb string, all null until their setters run.
 */
package cn.brimetec.app.bean;

/**
 * A third-level category shown in the category grid.
 */
public class ChildrenBean {
    /**
     * A text id, so compare it with equals.
     */
    private String id;
    private String name;
    private String thumb;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
