/*
 * Timer task that calls the holder's onTimeout with the stored context, then cancels the holder's
 * timer and drops it if one is still set.
 */
package com.dortara.content;

import android.content.Context;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    final Context       context;
    final TimerHolder   holder;
    TimeoutTask(TimerHolder timerHolder, Context context) { holder = timerHolder; this.context = context; }
    @Override
    public final void run() {
        holder.onTimeout(context);
        if (holder.timer != null) {
            holder.timer.cancel();
            TimerHolder.dropTimer(holder);
        }
    }
}
