package com.dortara.content;

import com.androidtools.Location;

/**
 * Notifies the registered listener of a location request result.
 */
public final class LocationResultTask implements Runnable {
    final Location location;
    final Location.LocManagerListener.LocationRequestResult result;
    final int requestId;

    public LocationResultTask(Location loc, Location.LocManagerListener.LocationRequestResult ret, int id) {
        location = loc;
        result = ret;
        requestId = id;
    }

    @Override
    public final void run() {
        if (Location.getListener(location) != null) {
            Location.getListener(location).onLocationResult(result, requestId);
            Location.releaseListener(location);
        }
    }
}
