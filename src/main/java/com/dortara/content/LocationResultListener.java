package com.dortara.content;

import android.content.Context;

import com.androidtools.Location;

/**
 * Location request result listener that resumes loading
 */
final class LocationResultListener implements Location.LocManagerListener {
    final Context appContext;
    final boolean useCache;
    final long delayMs;
    final boolean forceRefresh;
    final int source;

    LocationResultListener(Context context, boolean useCache, int source) {
        appContext = context;
        this.useCache = useCache;
        delayMs = 0;
        forceRefresh = false;
        this.source = source;
    }

    @Override
    public final void onLocationResult(Location.LocManagerListener.LocationRequestResult result, int requestId) {
        // Continue the loading flow, whatever the location result
        if (!AdHelper.locationHandled) {
            AdHelper.markLocationHandled();
            AdHelper.resumeTagLoading(appContext, useCache, delayMs, forceRefresh, source);
        }
    }
}
