/*
 * Declares a one-method listener that implementers handle through onBackPress.
 */
package cn.brimetec.app.activity.ysj;

public interface OnVideoActivityActionListener {
    void onBackPress();
}
