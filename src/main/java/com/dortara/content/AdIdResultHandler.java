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
    final boolean limitTrackingFlag;
    final long startTimeMs;
    final boolean forceRefresh;
    final int requestCode;

    AdIdResultHandler(Context context, boolean flag, long startedAt, boolean showBlank, int requestId) {
        appContext = context;
        limitTrackingFlag = flag;
        startTimeMs = startedAt;
        forceRefresh = showBlank;
        requestCode = requestId;
    }

    @Override
    public final void onAdIdInfo(AdvertisingIdClient.Info advertisingId) {
        if (advertisingId != null && advertisingId.getId() != null) {
            boolean limitTracking = advertisingId.isLimitAdTrackingEnabled();
            AdIdStore.setLimitAdTracking(appContext, limitTracking);
            String rawAdvertisingId = advertisingId.getId();
            AdIdStore.setAdvertisingId(appContext, rawAdvertisingId);
        }
        AdHelper.continueTagLoading(appContext, limitTrackingFlag, startTimeMs, forceRefresh, requestCode);
    }
}
