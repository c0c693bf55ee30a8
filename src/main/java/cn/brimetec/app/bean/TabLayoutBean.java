/*
 * Pairs a category id with its display name; both are plain strings with no checks.
 */
package cn.brimetec.app.bean;

/**
 * A news category (article.article_category data.category[]).
 */
public class TabLayoutBean {
    private String id;
    /**
     * The underscore name is kept as is and is read through getCategory_name.
     */
    private String category_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
