/*
 * Groups the goods seen on one day under a date string, and ListBean holds each goods as five
 * plain text fields. The list is null until set, and nothing here creates it. A caller that loops
 * over a group should therefore allow for a null list as well as an empty one.
 */
package cn.brimetec.app.bean;

import java.util.List;

/**
 * A day of the browsing history (member.history.historyList data.history[]) with the goods
 * seen that day.
 */
public class ExpanGroup {
    /**
     * date is text as received and is not checked or parsed here.
     */
    private String date;
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A goods entry of a day. It carries no date of its own, so its day is known only from the
     * ExpanGroup that holds it.
     */
    public static class ListBean {
        private String goodsid;
        private String title;
        private String thumb;
        private String marketprice;
        private String model;

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
