package com.dortara.content;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * AsyncTask that fetches the Advertising ID info in the background
 * and delivers it (or null on failure) to the listener on the UI thread.
 */
final class AdIdFetchTask extends AsyncTask {
    final Context appContext;
    final AdIdListener callback;

    AdIdFetchTask(Context context, AdIdListener listener) {
        appContext = context;
        callback = listener;
    }

    private AdvertisingIdClient.Info fetchAdInfo() {
        AdvertisingIdClient.Info adIdInfo = null;
        try {
            adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext.getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException ignored) {
            // Info stays null when Google Play services cannot provide it
        }

        return adIdInfo;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchAdInfo();
    }

    @Override
    protected final void onPostExecute(Object adInfo) {
        callback.onAdIdInfo((AdvertisingIdClient.Info)adInfo);
    }
}
