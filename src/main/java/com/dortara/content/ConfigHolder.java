package com.dortara.content;

import android.content.Context;

/**
 * Settings read once from the "CONFIG_PREFS" preferences.
 */
final class ConfigHolder {
    private static ConfigHolder instance;
    int defaultMode;

    static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
            if (AdHelper.appContext != null) {
                instance.defaultMode = AdHelper.appContext.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).getInt("dmode", 0);
            }
        }
        return instance;
    }
}
