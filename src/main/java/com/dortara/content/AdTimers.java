package com.dortara.content;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The timers of a video ad: progress events, the close button's reminder and the time-out.
 */
final class AdTimers {
    private static AdTimers instance;
    Handler     handler;
    Runnable    progressTask, reminderTask, timeoutTask;
    boolean     timeoutCancelled;
    long        firstProgressDelay, secondProgressDelay, firstReminderDelay, secondReminderDelay, timeoutDelay;

    static AdTimers getInstance() {
        if (instance == null) {
            instance = new AdTimers();
        }
        return instance;
    }

    final boolean init(Bundle adData, BaseAdActivity activity, PlayerHolder player) {
        if (adData == null) {
            return false;
        }
        firstProgressDelay = adData.getLong("pd1");
        secondProgressDelay = adData.getLong("pd2");
        firstReminderDelay = adData.getLong("rd1");
        secondReminderDelay = adData.getLong("rd2");
        timeoutDelay = adData.getLong("tod");
        timeoutCancelled = false;
        handler = new Handler(Looper.getMainLooper());
        progressTask = () -> {
            if (activity.player != null && activity.playerPrepared) {
                VideoEventInfo info = new VideoEventInfo();
                info.setElapsedTime(activity.player.getCurrentPosition());
                activity.sendEvent(304, activity.ids(), info);
            }
        };
        reminderTask = () -> activity.closeButton.setVisibility(View.VISIBLE);
        timeoutTask = activity::finishAd;
        return true;
    }
}
