package com.dortara.content;

import android.content.Context;
import android.os.Handler;

import com.androidtools.Location;

import java.util.Timer;

/**
 * The time-out of a location request: reports the failure when no fix came in time.
 */
final class TimerHolder {
    final Location  location;
    Timer           timer;

    TimerHolder(Location location) {
        this.location = location;
    }

    final void start(Context ctx, long delayMs) {
        timer = new Timer(true);
        timer.schedule(new TimeoutTask(this, ctx), delayMs);
    }

    final void onTimeout(Context ctx) {
        new Handler(ctx.getMainLooper()).post(new LocationFailTask(location));
    }

    static void dropTimer(TimerHolder holder) {
        holder.timer = null;
    }
}
