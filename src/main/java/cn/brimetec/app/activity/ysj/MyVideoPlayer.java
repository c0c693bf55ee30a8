/*
 * Extends the standard player with one hook: when it enters full screen it notifies the listener
 * given through setFullScreenListener.
 */
package cn.brimetec.app.activity.ysj;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频播放器：饺子播放器的标准界面，切换到全屏时通知 setFullScreenListener 设进来的监听者
 * （预览视频的弹框据此关掉自己，返回时再打开）。
 */
public class MyVideoPlayer extends JZVideoPlayerStandard {

    /**
     * Null until set; with no listener, full screen works as usual and no notice is sent.
     */
    private OnVideoActionListener fullScreenListener;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreenListener(OnVideoActionListener listener) {
        this.fullScreenListener = listener;
    }

    @Override
    public void startWindowFullscreen() {
        // The parent call runs first, so the full-screen window already exists when the listener
        // is told.
        super.startWindowFullscreen();
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreen();
        }
    }
}
