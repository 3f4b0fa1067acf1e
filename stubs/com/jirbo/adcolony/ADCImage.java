/*
 * Stand-in for an image of AdColony's video screen (the AdColony ad service is not rebuilt here):
 * it keeps its bounds in e.
 */
package com.jirbo.adcolony;

import android.graphics.Rect;

public final class ADCImage {
    private final Rect e;

    public ADCImage(Rect bounds) {
        e = bounds;
    }
}
