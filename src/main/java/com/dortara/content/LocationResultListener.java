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
    final int requestId;

    LocationResultListener(Context context, boolean bloc, int id) {
        appContext = context;
        useCache = bloc;
        delayMs = 0;
        forceRefresh = false;
        requestId = id;
    }

    @Override
    public final void onLocationResult(Location.LocManagerListener.LocationRequestResult result, int requestId) {
        // Continue the loading flow, whatever the location result
        if (!AdHelper.locationHandled) {
            AdHelper.markLocationHandled();
            AdHelper.resumeTagLoading(appContext, useCache, delayMs, forceRefresh, this.requestId);
        }
    }
}
