package com.dortara.content;

import android.media.MediaPlayer;

/**
 * Plays a registered ad's URL through the activity's player.
 */
final class AdPlayback {
    final VideoAdActivity   activity;
    final RegisteredAd      ad;

    AdPlayback(VideoAdActivity activity, RegisteredAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    final void start() {
        try {
            activity.player.setDataSource(ad.url);
            activity.player.prepareAsync();
        } catch (Exception e) {
            DebugLog.log(DebugLog.PLAYER, e.getMessage(), e);
            activity.onError(activity.player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }
}
