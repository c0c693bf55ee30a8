/*
 * Holds the goods of one shop in an order and lets the whole tree cross between screens through
 * Android's Parcel. MemberBean writes its shop name and then its goods list. Each GoodsBean writes
 * six strings and then its spec list, and each SpecsItemsBean writes name then value. Each Parcel
 * constructor must read the same fields in the same order its writeToParcel wrote them, because a
 * Parcel keeps no field names. Each level's CREATOR is passed by the level above to
 * createTypedArrayList to rebuild its list.
 */
package cn.brimetec.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The goods of one shop in an order being confirmed (order.createm data.goodsList[]). Parcelable,
 * so the list can be handed to the goods-list screen.
 */
public class MemberBean implements Parcelable {
    private String shopname;
    private List<GoodsBean> goods;

    /**
     * Lets a bean be built empty and filled with setters. The Parcel constructor is only for
     * reading back.
     */
    public MemberBean() {
    }

    protected MemberBean(Parcel in) {
        shopname = in.readString();
        // createTypedArrayList rebuilds an ArrayList through GoodsBean.CREATOR. A goods list
        // written as null reads back as null.
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopname);
        // writeTypedList calls each GoodsBean's writeToParcel in turn. It comes after shopname to
        // match the read order in the Parcel constructor.
        dest.writeTypedList(goods);
    }

    /**
     * Android looks this up by the name CREATOR, and it must be public static final, to rebuild a
     * MemberBean from a Parcel.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    /**
     * A goods of the shop: its picture, category, title, chosen specs, prices and count.
     */
    public static class GoodsBean implements Parcelable {
        private String thumb;
        private String cateName;
        private String title;
        private String marketprice;
        private String productprice;
        /**
         * total is the count as text and is carried through the Parcel unchanged.
         */
        private String total;
        private List<SpecsItemsBean> specsItems;

        public GoodsBean() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them, then the spec list.
         * Swapping two reads without swapping the writes would, for example, put the title into
         * cateName.
         */
        protected GoodsBean(Parcel in) {
            thumb = in.readString();
            cateName = in.readString();
            title = in.readString();
            marketprice = in.readString();
            productprice = in.readString();
            total = in.readString();
            specsItems = in.createTypedArrayList(SpecsItemsBean.CREATOR);
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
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

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<SpecsItemsBean> getSpecsItems() {
            return specsItems;
        }

        public void setSpecsItems(List<SpecsItemsBean> specsItems) {
            this.specsItems = specsItems;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb);
            dest.writeString(cateName);
            dest.writeString(title);
            dest.writeString(marketprice);
            dest.writeString(productprice);
            dest.writeString(total);
            // The spec list goes last, after the six strings, matching the read in the Parcel
            // constructor.
            dest.writeTypedList(specsItems);
        }

        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };

        /**
         * A chosen spec: its name and value, e.g. "颜色" / "红色".
         */
        public static class SpecsItemsBean implements Parcelable {
            private String name;
            private String value;

            public SpecsItemsBean() {
            }

            /**
             * name is read before value, the same order writeToParcel uses.
             */
            protected SpecsItemsBean(Parcel in) {
                name = in.readString();
                value = in.readString();
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(value);
            }

            public static final Creator<SpecsItemsBean> CREATOR = new Creator<SpecsItemsBean>() {
                @Override
                public SpecsItemsBean createFromParcel(Parcel in) {
                    return new SpecsItemsBean(in);
                }

                @Override
                public SpecsItemsBean[] newArray(int size) {
                    return new SpecsItemsBean[size];
                }
            };
        }
    }
}
