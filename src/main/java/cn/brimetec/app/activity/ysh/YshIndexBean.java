/*
 * Holds one module of a section home page and the goods shown in it, nested as GoodsBean. Both
 * classes are plain holders: every field is text or a list, set through setters when the reply is
 * parsed and read through getters, with no checks or conversions. A field absent from the reply
 * stays null, so readers must allow for null values, including a null goods list.
 */
package cn.brimetec.app.activity.ysh;

import java.util.List;

/**
 * A module of a section home page (scene.indexSecond data[]): ad image and link, title image
 * and goods.
 */
public class YshIndexBean {
    /**
     * Module id, held as text like every field here.
     */
    private String id;
    private String advimg;
    private String titleimg;
    private String scheme;
    /**
     * Null when never set, which is not the same as an empty list.
     */
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvimg() {
        return advimg;
    }

    public void setAdvimg(String advimg) {
        this.advimg = advimg;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * actionType picks what a tap opens: "1" goods detail, "2" banquet detail, "3" picture detail.
     */
    public static class GoodsBean {
        private String id;
        private String thumb;
        private String title;
        /**
         * Price is kept as the text the server sent, so it is shown without rounding or
         * reformatting.
         */
        private String marketprice;
        private String city;
        /**
         * Sales count is also text; nothing here parses it into a number.
         */
        private String sales;
        /**
         * Stored separately from actionType; only actionType is documented to choose what a tap
         * opens.
         */
        private String type;
        private String actionType;
        /**
         * Held as it arrives; nothing in this class reads or converts it.
         */
        private String goodsOriType;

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

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getGoodsOriType() {
            return goodsOriType;
        }

        public void setGoodsOriType(String goodsOriType) {
            this.goodsOriType = goodsOriType;
        }
    }
}
