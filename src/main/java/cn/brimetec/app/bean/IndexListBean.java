/*
 * Describes one module of a section home page: its own ad image, title image and scheme, a list of
 * GoodsBean rows and a Preview for video goods. Every field is a plain reference set from outside,
 * and this class creates neither the list nor the preview. A caller should check both for null
 * before use. Both nested classes are static, so they hold no link back to their module.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * A module of a section home page (scene.indexSecond data[]): its ad image and link, title
 * image, goods and, for videos, a preview.
 */
public class IndexListBean {
    private String advimg;
    private String titleimg;
    private String scheme;
    /**
     * The getter returns the same list reference that was set, not a copy, so changes made through
     * getGoods show up in the module.
     */
    private List<GoodsBean> goods;
    private Preview preview;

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

    public Preview getPreview() {
        return preview;
    }

    public void setPreview(Preview preview) {
        this.preview = preview;
    }

    /**
     * One goods of the module with only id, picture, title and price, all text. It has no
     * productprice or model, unlike the sliding-row goods in Host_index_horlistBean.
     */
    public static class GoodsBean {
        private String id;
        private String thumb;
        private String title;
        private String marketprice;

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
    }

    /**
     * The preview video shown to non-members before a video goods.
     */
    public static class Preview {
        /**
         * Every preview field is text: the video string, its description and its cover image are
         * stored as received, and nothing is loaded or checked here.
         */
        private String id;
        private String video;
        private String video_desc;
        private String video_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }
    }
}
