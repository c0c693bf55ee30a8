/*
 * Holds one sub-category as five plain strings with getters and setters and no checks.
 */
package cn.brimetec.app.bean;

/**
 * A sub-category of a section (scene.navs data[]).
 */
public class NavBean {
    private String id;
    private String name;
    private String thumb;
    /**
     * level and model are text as received. This class neither parses them nor limits them to any
     * set of values.
     */
    private String level;
    private String model;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
