package com.androidtools;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.dortara.content.LocationResultTask;

/**
 * Asks the system for one location fix and reports the result once to its listener.
 * The last fix is kept for the tag request.
 */
public final class Location implements LocationListener {

    public interface LocManagerListener {
        enum LocationRequestResult { LOCATION_FOUND, LOCATION_FAILED }

        void onLocationResult(LocationRequestResult result, int id);
    }

    private static android.location.Location lastFix;
    private final Context               context;
    private final Handler               handler;
    private LocManagerListener          listener;
    private int                         requestId;

    public Location(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public final void request(LocManagerListener locListener, int id) {
        listener = locListener;
        requestId = id;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // No permission: reported as a failure below
        }
        reportResult(this, LocManagerListener.LocationRequestResult.LOCATION_FAILED);
    }

    public static android.location.Location getLastFix() {
        return lastFix;
    }

    public static LocManagerListener getListener(Location location) {
        return location.listener;
    }

    public static void reportResult(Location location, LocManagerListener.LocationRequestResult result) {
        location.handler.post(new LocationResultTask(location, result, location.requestId));
    }

    public static void releaseListener(Location location) {
        location.listener = null;
        LocationManager manager = (LocationManager) location.context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(location);
        }
    }

    @Override
    public final void onLocationChanged(android.location.Location fix) {
        lastFix = fix;
        reportResult(this, LocManagerListener.LocationRequestResult.LOCATION_FOUND);
    }
}
