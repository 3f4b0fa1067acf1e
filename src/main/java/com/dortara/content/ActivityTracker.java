package com.dortara.content;

import android.app.Activity;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps registered activities by key so they can be dismissed later.
 *
 */
public final class ActivityTracker {
    private static ActivityTracker              instance;
    private static ConcurrentHashMap<String,Activity> activities;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
            activities = new ConcurrentHashMap<String, Activity>();
        }
        return instance;
    }

    /**
     * Registers an Activity under the given key.
     */
    public static void register(Activity activity, String key) {
        AdHelper.appContext = activity.getApplicationContext();
        activities.put(key, activity);
        logActivities();
    }

    /**
     * Dismisses the Activity registered under the key and removes it from
     * the registry when erase is set.
     */
    public static void finishActivity(String key, boolean erase) {
        Activity activity = activities.get(key);
        if (activity != null) {
            if (activity instanceof Dismissible) {
                Dismissible t = (Dismissible) activity;
                t.onDismiss();
            } else {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            if (erase) {
                activities.remove(key);
            }
        }
        logActivities();
    }

    /**
     * Empties the registry without finishing anything.
     */
    public static void clear() {
        getInstance();
        activities.clear();
    }

    private static void logActivities() {
        for (String key : activities.keySet()) {}
    }

    public final synchronized void finishAll() {
        logActivities();
        Iterator<Map.Entry<String, Activity>> iterator = activities.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Activity> entry = iterator.next();
            finishActivity(entry.getKey(), false);
            iterator.remove();
        }
    }

}
