/*
 * Holds one page of goods for a section together with a preview object, as getter and setter data.
 * Each GoodsBean carries its display fields as text, an audio value, a musicTimes length and a
 * playing flag. Only musicTimes and playing are not Strings, so prices, sales and flags such as
 * isbuyed must be parsed or compared as text by the caller. The goods list and the preview are
 * stored and returned as the same references, with no copies.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * A page of a section goods list (scene.goodsList / scene.musicList / scene.pictureList data).
 */
public class SceneGoodsBean {
    /**
     * Null, not empty, when never set; callers that loop over it must check first.
     */
    private List<GoodsBean> goods;
    /**
     * Reuses the nested type IndexListBean.Preview rather than declaring its own, so a change to
     * that type changes what this page carries.
     */
    private IndexListBean.Preview preview;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public IndexListBean.Preview getPreview() {
        return preview;
    }

    public void setPreview(IndexListBean.Preview preview) {
        this.preview = preview;
    }

    /**
     * A goods of the list. playing is screen state: its music is being played.
     */
    public static class GoodsBean {
        private String id;
        private String thumb;
        private String title;
        private String marketprice;
        private String city;
        private String sales;
        private String type;
        private String goodsOriType;
        private String is_member_goods;
        /**
         * A text flag, so it is tested by its text value rather than as a boolean.
         */
        private String isbuyed;
        private String cates;
        private String speakername;
        private String audio;
        /**
         * A long, so it starts at 0 when never set; code that divides by it, for example to get a
         * progress fraction, must handle 0 first.
         */
        private long musicTimes;
        /**
         * Starts false on each new object, and setPlaying is the only thing that changes it. When
         * another item starts playing, the caller must set the old item back to false, or two
         * items will both read true.
         */
        private boolean playing;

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

        public String getGoodsOriType() {
            return goodsOriType;
        }

        public void setGoodsOriType(String goodsOriType) {
            this.goodsOriType = goodsOriType;
        }

        public String getIs_member_goods() {
            return is_member_goods;
        }

        public void setIs_member_goods(String is_member_goods) {
            this.is_member_goods = is_member_goods;
        }

        public String getIsbuyed() {
            return isbuyed;
        }

        public void setIsbuyed(String isbuyed) {
            this.isbuyed = isbuyed;
        }

        public String getCates() {
            return cates;
        }

        public void setCates(String cates) {
            this.cates = cates;
        }

        public String getSpeakername() {
            return speakername;
        }

        public void setSpeakername(String speakername) {
            this.speakername = speakername;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public long getMusicTimes() {
            return musicTimes;
        }

        public void setMusicTimes(long musicTimes) {
            this.musicTimes = musicTimes;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
