package com.dortara.content;

import android.content.Context;

/**
 * Values kept in the "PERMANENT_CONFIG_PREFS" preferences.
 */
public class PermanentConfig {

    /**
     * Returns the stored install referrer, or "empty".
     */
    public static String getInstallReferrer(Context ctx) {
        return ctx.getSharedPreferences("PERMANENT_CONFIG_PREFS", Context.MODE_PRIVATE).getString("insr", "empty");
    }

    /**
     * Stores the install referrer.
     */
    public static void setInstallReferrer(Context ctx, String installRef) {
        ctx.getSharedPreferences("PERMANENT_CONFIG_PREFS", Context.MODE_PRIVATE).edit().putString("insr", installRef).apply();
    }

    /**
     * Returns the stored "cts" value, or "none".
     */
    public static String getCachedTimestamp(Context ctx) {
        return ctx.getSharedPreferences("PERMANENT_CONFIG_PREFS", Context.MODE_PRIVATE).getString("cts", "none");
    }

    /**
     * Returns the stored "gcs" value, or an empty string.
     */
    public static String getGcsCache(Context ctx) {
        return ctx.getSharedPreferences("PERMANENT_CONFIG_PREFS", Context.MODE_PRIVATE).getString("gcs", "");
    }

    /**
     * Returns the stored "gcr" flag, false by default.
     */
    public static boolean isGcrEnabled(Context ctx) {
        return ctx.getSharedPreferences("PERMANENT_CONFIG_PREFS", Context.MODE_PRIVATE).getBoolean("gcr", false);
    }
}
