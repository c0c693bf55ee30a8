package cn.brimetec.app.activity.common;

import android.os.Parcelable;

/**
 * A type shown as one tag of TypeSelectFragment. It travels in the fragment's arguments, so it is
 * Parcelable; subclasses write their own fields.
 */
public abstract class BaseTypeBean implements Parcelable {

    /**
     * Whether this tag is the selected one.
     */
    protected boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
