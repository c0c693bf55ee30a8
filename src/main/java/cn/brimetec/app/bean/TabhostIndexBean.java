/*
 * Describes one home-page module and the goods shown in it. The outer object carries the module's
 * images, name, scheme string and display switch, and its goods list holds nested GoodsBean
 * entries, each of which can carry an IndexListBean.Preview. All members are plain getters and
 * setters with no checks.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * A module of the home page list (shop.indexSecond data[]). isCategory "1" shows the goods
 * as categories, "0" as goods.
 */
public class TabhostIndexBean {
    private String advimg;
    private String scheme;
    private String name;
    private String titleimg;
    /**
     * Held as text; this class does not act on it, so a value other than "1" or "0" passes through
     * unchanged.
     */
    private String isCategory;
    private String model;
    /**
     * Null until set, so callers that loop over it should check it first.
     */
    private List<GoodsBean> goods;

    public String getAdvimg() {
        return advimg;
    }

    public void setAdvimg(String advimg) {
        this.advimg = advimg;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

    public String getIsCategory() {
        return isCategory;
    }

    public void setIsCategory(String isCategory) {
        this.isCategory = isCategory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested, so it can be created without an outer instance; it is a different type from
     * cn.brimetec.app.bean.shop.GoodsBean, so imports must pick the right one.
     */
    public static class GoodsBean {
        private String id;
        private String thumb;
        private String title;
        private String type;
        private String model;
        /**
         * Uses the Preview type declared inside IndexListBean rather than a type of its own.
         */
        private IndexListBean.Preview preview;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public IndexListBean.Preview getPreview() {
            return preview;
        }

        public void setPreview(IndexListBean.Preview preview) {
            this.preview = preview;
        }
    }
}
