/*
 * Carries a tag's name and id plus the inherited checked flag, and flattens all three into a
 * Parcel so a list of tags can be passed and rebuilt.
 */
package cn.brimetec.app.activity.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category tag of a section list: its name, its category id and whether it is the selected
 * tag.
 */
public class DefaultTypeBean extends BaseTypeBean {

    private String name;
    private String id;

    public DefaultTypeBean(String name, String id, boolean checked) {
        this.name = name;
        this.id = id;
        this.checked = checked;
    }

    /**
     * Reads name, id, then checked, in the same order writeToParcel writes them. Changing one
     * order without the other mixes up the fields.
     */
    protected DefaultTypeBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        checked = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        // checked is written as one byte, 1 or 0, and read back as true for any nonzero value.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DefaultTypeBean> CREATOR = new Parcelable.Creator<DefaultTypeBean>() {
        @Override
        public DefaultTypeBean createFromParcel(Parcel in) {
            return new DefaultTypeBean(in);
        }

        @Override
        public DefaultTypeBean[] newArray(int size) {
            return new DefaultTypeBean[size];
        }
    };
}
