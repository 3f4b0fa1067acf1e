/*
 * Runnable that reports LOCATION_FAILED on the given location helper, but only while a listener is
 * still attached to it.
 */
package com.dortara.content;

import com.androidtools.Location;

public final class LocationFailTask implements Runnable {
    final Location location;
    public LocationFailTask(Location location) { this.location = location; }
    @Override
    public final void run() {
        if (Location.getListener(location) != null) {
            Location.reportResult(location, Location.LocManagerListener.LocationRequestResult.LOCATION_FAILED);
        }
    }
}
