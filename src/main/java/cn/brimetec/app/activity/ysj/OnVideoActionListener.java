/*
 * Declares a one-method listener that implementers handle through onFullScreen.
 */
package cn.brimetec.app.activity.ysj;

public interface OnVideoActionListener {
    void onFullScreen(); //切换全屏播放时回调
}
