package com.dortara.content;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.apputils.jobs.SJC;

/**
 * Utility class for scheduling AlarmManager jobs
 */
public final class JobAlarmScheduler {
    private static JobAlarmScheduler instance;

    public static JobAlarmScheduler getInstance() {
        if (instance == null) {
            instance = new JobAlarmScheduler();
        }
        return instance;
    }

    static void scheduleAlarm(SJC jobInfo, long timestamp, Context context) {
        int id = jobInfo.jobId;
        Intent intent = new Intent(context, jobInfo.jobClass);
        intent.putExtra("SJC", JobSerializer.serialize(jobInfo));
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (timestamp == 0) {
            timestamp = System.currentTimeMillis() + jobInfo.minimumLatency;
        }
        try {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timestamp, pi);
            SharedPreferences preferences =
                context.getSharedPreferences("SJSALARM", Context.MODE_PRIVATE);
            preferences.edit().putBoolean(Integer.toString(id), true).apply();
        }
        catch (NullPointerException npe) {
            DebugLog.log(DebugLog.SCHEDULE_ERROR, "Can't schedule alarm.", npe);
        }
    }

    public static void scheduleWithBackoff(SJC rj, Context context) {
        cancelAlarm(rj, context);
        int id = rj.jobId;
        SharedPreferences preferences = context.getSharedPreferences("SJSALARM", Context.MODE_PRIVATE);
        String countKey = Integer.toString(id) + ":fct";
        int failureCount = preferences.getInt(countKey, 0) + 1;
        if (failureCount <= 0) {
            failureCount = 1;
        }
        preferences.edit().putInt(countKey, failureCount).apply();
        // Exponential backoff, capped at five hours
        long backoff = (long)(rj.initialBackoff * Math.pow(2.0, failureCount - 1));
        long delay = Math.min(backoff, 18000000L);

        scheduleAlarm(rj, System.currentTimeMillis() + delay, context);
    }

    static void cancelAlarm(SJC rj, Context context) {
        try {
            int id = rj.jobId;
            Intent intent = new Intent(context, rj.jobClass);
            PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, 0);
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pi);
            SharedPreferences preferences =
                context.getSharedPreferences("SJSALARM", Context.MODE_PRIVATE);
            preferences.edit().putBoolean(Integer.toString(id), false).apply();
        }
        catch (Exception e) {
            DebugLog.log(DebugLog.CANCEL_ERROR, "Can't cancel alarm.", e);
        }
    }
}
