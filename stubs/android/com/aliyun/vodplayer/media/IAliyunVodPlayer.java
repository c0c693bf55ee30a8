/* Stand-in for the unserved Aliyun player SDK (com.aliyun): only the members this app calls. */
package com.aliyun.vodplayer.media;

/**
 * The player's listener types.
 */
public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String msg);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    /** Times in seconds: the current play time and the time-shift window. */
    interface OnTimeShiftUpdaterListener {
        void onUpdater(long currentTime, long shiftStartTime, long shiftEndTime);
    }

    interface OnSeekLiveCompletionListener {
        void onSeekLiveCompletion(long playTime);
    }
}
