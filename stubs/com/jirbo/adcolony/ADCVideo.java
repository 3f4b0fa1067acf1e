/*
 * Stand-in for AdColony's video screen (the AdColony ad service is not rebuilt here):
 * a plain activity that keeps itself in h, its controls in F and its close image.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;

public class ADCVideo extends Activity {
    private static ADCVideo h;
    public static ADCImage  closeImage;
    private Controls        F;
    public boolean          paused;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        h = this;
        F = new Controls();
        int width = getResources().getDisplayMetrics().widthPixels;
        closeImage = new ADCImage(new Rect(width - 80, 0, width, 80));
    }

    public final class Controls {
        /** Pauses the video. */
        public void c() {
            paused = true;
        }
    }
}
