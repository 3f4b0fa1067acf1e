package com.dortara.content;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * MediaPlayer that reports an error when preparing takes longer than its max prepare time.
 */
final class PlayerHolder extends MediaPlayer {
    final Handler       handler = new Handler(Looper.getMainLooper());
    boolean             waitingForPrepare;
    OnPreparedListener  preparedListener;
    private OnErrorListener errorListener;
    private long        maxPrepareTime;

    PlayerHolder() {
        super.setOnPreparedListener(new PreparedListener(this));
    }

    final void setMaxPrepareTime(long ms) {
        maxPrepareTime = ms;
    }

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        super.setOnErrorListener(listener);
    }

    @Override
    public final void prepareAsync() {
        waitingForPrepare = true;
        handler.postDelayed(this::onPrepareTimeout, maxPrepareTime);
        super.prepareAsync();
    }

    private void onPrepareTimeout() {
        if (waitingForPrepare) {
            stopWaitingForPrepare(this);
            if (errorListener != null) {
                errorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_TIMED_OUT);
            }
        }
    }

    static void stopWaitingForPrepare(PlayerHolder holder) {
        holder.waitingForPrepare = false;
    }
}
