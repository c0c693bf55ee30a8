/*
 * Holds the reply for one video goods: its offers, its goods details, a cart field and a favourite
 * flag, with the offers and the details as nested holders. Every class here only stores values
 * through setters and returns them through getters, without parsing or checking them. Text fields
 * stay null when the reply leaves them out, while focus, being an int, defaults to 0.
 */
package cn.brimetec.app.activity.ysj;

import java.util.List;

/**
 * A video goods (scene.goodsOfGoods data). focus is non-zero when the goods is a favourite.
 */
public class YSJGoodsInfoBean {
    private DiscountsBean discounts;
    private GoodsMessageBean goodsMessage;
    /**
     * Kept as text; this class does not interpret it.
     */
    private String shoppingCars;
    /**
     * As a primitive it reads 0, which means not a favourite, when the reply never sets it.
     */
    private int focus;

    public DiscountsBean getDiscounts() {
        return discounts;
    }

    public void setDiscounts(DiscountsBean discounts) {
        this.discounts = discounts;
    }

    public GoodsMessageBean getGoodsMessage() {
        return goodsMessage;
    }

    public void setGoodsMessage(GoodsMessageBean goodsMessage) {
        this.goodsMessage = goodsMessage;
    }

    public String getShoppingCars() {
        return shoppingCars;
    }

    public void setShoppingCars(String shoppingCars) {
        this.shoppingCars = shoppingCars;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    /**
     * The offers: one text per full-reduction offer.
     */
    public static class DiscountsBean {
        /**
         * One entry per offer, shown as given; null when the reply has no offers, not an empty
         * list.
         */
        private List<String> manjian;

        public List<String> getManjian() {
            return manjian;
        }

        public void setManjian(List<String> manjian) {
            this.manjian = manjian;
        }
    }

    /**
     * virtualsend "1" marks goods that cannot go into the cart.
     */
    public static class GoodsMessageBean {
        private String title;
        private String video;
        private String thumb;
        /**
         * Both prices are text as sent by the server; this class does no arithmetic on them.
         */
        private String marketprice;
        private String productprice;
        /**
         * Flag kept as text, not as a boolean, so any comparison has to use the string values.
         */
        private String is_member_goods;
        /**
         * Because it is compared as the string "1", null or any other value leaves the goods
         * allowed in the cart.
         */
        private String virtualsend;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getIs_member_goods() {
            return is_member_goods;
        }

        public void setIs_member_goods(String is_member_goods) {
            this.is_member_goods = is_member_goods;
        }

        public String getVirtualsend() {
            return virtualsend;
        }

        public void setVirtualsend(String virtualsend) {
            this.virtualsend = virtualsend;
        }
    }
}
