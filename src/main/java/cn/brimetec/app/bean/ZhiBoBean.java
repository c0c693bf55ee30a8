/*
 * Holds one course entry plus the title image of its module; getters and setters pass values
 * through unchanged.
 */
package cn.brimetec.app.bean;

/**
 * A course of the college home page, with the title image of its module.
 */
public class ZhiBoBean {
    private String id;
    private String thumb;
    private String title;
    /**
     * This image belongs to the module rather than the course, so it is not specific to this
     * entry.
     */
    private String titleimg;
    /**
     * A free string; this class does not check its values.
     */
    private String actionType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
