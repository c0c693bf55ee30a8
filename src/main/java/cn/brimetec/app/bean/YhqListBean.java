package cn.brimetec.app.bean;

/**
 * The coupons of a shop (merch.coupon data[]).
 */
public class YhqListBean {

    /**
     * A coupon: deduct off an order of at least enough, valid until timeend.
     */
    public static class DataBean {
        private String id;
        private String deduct;
        private String enough;
        private String timeend;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public String getEnough() {
            return enough;
        }

        public void setEnough(String enough) {
            this.enough = enough;
        }

        public String getTimeend() {
            return timeend;
        }

        public void setTimeend(String timeend) {
            this.timeend = timeend;
        }
    }
}
