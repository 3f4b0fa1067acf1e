/*
 * Stand-in for the AdColony ad service, which is not rebuilt here: it keeps the
 * configured zones and the current activity so that the library's code can run.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AdColony {
    static Activity activity;
    static final Set<String> zones = new HashSet<String>();

    public static void configure(Activity activity, String appId, String... zoneIds) {
        AdColony.activity = activity;
        zones.addAll(Arrays.asList(zoneIds));
    }

    public static void resume(Activity activity) {
        AdColony.activity = activity;
    }
}
