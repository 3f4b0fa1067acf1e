package com.dortara.content;

import android.content.Context;

/**
 * The advertising id and its limit-tracking flag, kept in the "CONFIG_PREFS" preferences.
 */
final class AdIdStore {
    static void setAdvertisingId(Context ctx, String id) {
        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit().putString("aid", id).apply();
    }

    static String getAdvertisingId(Context ctx) {
        return ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).getString("aid", null);
    }

    static void setLimitAdTracking(Context ctx, boolean limit) {
        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit().putBoolean("lat", limit).apply();
    }

    static boolean isLimitAdTracking(Context ctx) {
        return ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).getBoolean("lat", false);
    }
}
