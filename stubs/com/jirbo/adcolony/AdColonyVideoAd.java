/*
 * Stand-in for AdColony's interstitial (the AdColony ad service is not rebuilt here):
 * ready once its zone is configured; show() opens ADCVideo, or tells the listener
 * that there is nothing when it has no zone.
 */
package com.jirbo.adcolony;

import android.content.Intent;

public final class AdColonyVideoAd {
    private final String    zoneId;
    private Adcls           listener;

    public AdColonyVideoAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyVideoAd withListener(Adcls listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReady() {
        return zoneId != null && AdColony.zones.contains(zoneId);
    }

    public void show() {
        if (zoneId == null || AdColony.activity == null) {
            if (listener != null) {
                listener.onGNull();
            }
            return;
        }
        AdColony.activity.startActivity(new Intent(AdColony.activity, ADCVideo.class).putExtra("zone", zoneId));
    }
}
