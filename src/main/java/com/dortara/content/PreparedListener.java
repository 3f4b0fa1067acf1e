/*
 * Relays MediaPlayer preparation to the holder: if it was waiting, it clears that state and
 * removes all pending callbacks and messages on the holder's handler, then notifies the holder's
 * own listener if one is set.
 */
package com.dortara.content;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerHolder holder;
    PreparedListener(PlayerHolder holder) { this.holder = holder; }
    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        if (holder.waitingForPrepare) {
            PlayerHolder.stopWaitingForPrepare(holder);
            holder.handler.removeCallbacksAndMessages(null);
        }
        if (holder.preparedListener != null) {
            holder.preparedListener.onPrepared(holder);
        }
    }
}
