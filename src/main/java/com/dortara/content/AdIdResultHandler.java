package com.dortara.content;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Handles advertising ID retrieval results:
 * - Stores the advertising ID and limit-tracking flag when they are available
 * - Continues loading afterwards, whether or not they were available
 */
final class AdIdResultHandler implements AdIdListener {
    final Context appContext;
    final boolean useCache;
    final long startTimeMs;
    final boolean forceRefresh;
    final int source;

    AdIdResultHandler(Context context, boolean useCache, long startedAt, boolean forceRefresh, int source) {
        appContext = context;
        this.useCache = useCache;
        startTimeMs = startedAt;
        this.forceRefresh = forceRefresh;
        this.source = source;
    }

    @Override
    public final void onAdIdInfo(AdvertisingIdClient.Info advertisingId) {
        if (advertisingId != null && advertisingId.getId() != null) {
            boolean limitTracking = advertisingId.isLimitAdTrackingEnabled();
            AdIdStore.setLimitAdTracking(appContext, limitTracking);
            String rawAdvertisingId = advertisingId.getId();
            AdIdStore.setAdvertisingId(appContext, rawAdvertisingId);
        }
        AdHelper.continueTagLoading(appContext, useCache, startTimeMs, forceRefresh, source);
    }
}
