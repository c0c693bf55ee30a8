/* Stand-in for the unserved Aliyun player SDK (com.aliyun): only the members this app calls. */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * The live player is not rebuilt: this stand-in decodes nothing and draws nothing on the surface.
 * It accepts the calls and keeps the player's state: prepareAsync prepares a source that has a URL
 * (one without fails with onError), reports onPrepared and, with auto-play on, starts; the first
 * start after preparing reports onFirstFrameStart; pause and start move between paused and playing;
 * stop reports onStopped; release ends the player. Listeners are told on the main thread.
 * Times are in seconds: the live time is now, the play time follows the wall clock while playing.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** This stand-in's own error code: the source has no URL. */
    private static final int ERROR_NO_SOURCE = -1;

    private enum State {IDLE, PREPARED, STARTED, PAUSED, STOPPED, RELEASED}

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private State state = State.IDLE;
    private Surface surface;
    private boolean autoPlay;
    private boolean firstFrameShown;
    private long positionMs;
    private long resumedAtMs;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;
    private OnTimeShiftUpdaterListener onTimeShiftUpdaterListener;
    private OnSeekLiveCompletionListener onSeekLiveCompletionListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Nothing is drawn, so a new surface size changes nothing. */
    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepareAsync(final AliyunLiveTimeShift liveTimeShift) {
        if (state == State.RELEASED) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == State.RELEASED) {
                    return;
                }
                if (liveTimeShift == null || TextUtils.isEmpty(liveTimeShift.getUrl())) {
                    state = State.IDLE;
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_NO_SOURCE, 0, "the source has no URL");
                    }
                    return;
                }
                state = State.PREPARED;
                firstFrameShown = false;
                positionMs = System.currentTimeMillis();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state != State.PREPARED && state != State.PAUSED) {
            return;
        }
        state = State.STARTED;
        resumedAtMs = System.currentTimeMillis();
        if (!firstFrameShown) {
            firstFrameShown = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onFirstFrameStartListener != null && state == State.STARTED) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state != State.STARTED) {
            return;
        }
        positionMs += System.currentTimeMillis() - resumedAtMs;
        state = State.PAUSED;
    }

    public void stop() {
        if (state != State.PREPARED && state != State.STARTED && state != State.PAUSED) {
            return;
        }
        if (state == State.STARTED) {
            positionMs += System.currentTimeMillis() - resumedAtMs;
        }
        state = State.STOPPED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onStoppedListener != null) {
                    onStoppedListener.onStopped();
                }
            }
        });
    }

    public void release() {
        state = State.RELEASED;
        surface = null;
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    /** The live edge: now. */
    public long getCurrentLiveTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** The time being played. */
    public long getCurrentTime() {
        long ms = positionMs;
        if (state == State.STARTED) {
            ms += System.currentTimeMillis() - resumedAtMs;
        }
        return ms / 1000;
    }

    /** There is no native player to log. */
    public void enableNativeLog() {
    }

    /** No decoder runs, so there are no stage timings: the map is empty. */
    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        this.onFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        this.onStoppedListener = listener;
    }

    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener) {
        this.onTimeShiftUpdaterListener = listener;
    }

    public void setOnSeekLiveCompletionListener(OnSeekLiveCompletionListener listener) {
        this.onSeekLiveCompletionListener = listener;
    }
}
