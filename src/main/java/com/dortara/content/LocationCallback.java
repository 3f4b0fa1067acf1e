/*
 * Callback interface through which a resolved Android Location is delivered.
 */
package com.dortara.content;

import android.location.Location;

public interface LocationCallback {
    public void onLocation(Location loc);
}
