/*
 * Positions a view at the center of an AdColony image's bounds, or at the screen center when the
 * controller's centerOnScreen is set. It first lets the controller prepare its layout, then does
 * nothing further if the controller is closed or the ad is to be skipped.
 */
package com.dortara.content;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.jirbo.adcolony.ADCImage;

import java.lang.reflect.Field;

final class ImageCenterTask implements Runnable {
    final AdController  host;
    final View          view;
    final ADCImage      image;
    ImageCenterTask(AdController controller, ADCImage image, View view) { host = controller; this.image = image; this.view = view; }
    @Override
    public final void run() {
        host.prepareLayout();
        if (!host.closed && !AdHelper.shouldSkipAd(host)) {
            try {
                // Reads the image's bounds through its private field
                Field field = ADCImage.class.getDeclaredField("e");
                field.setAccessible(true);
                // This depends on the library's field named e holding a Rect; a missing field or
                // another type throws and is only logged, leaving the view where it was.
                Rect rect = (Rect) field.get(image);
                int centerX = rect.centerX();
                int centerY = rect.centerY();
                if (host.centerOnScreen) {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    host.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    // Screen centering replaces the image center, e.g. a 1080x1920 display gives x
                    // 540 and y 960, and the view is also tagged.
                    centerY = displaymetrics.heightPixels / 2;
                    centerX = displaymetrics.widthPixels / 2;
                    AdController.tagView(host, view, "ce");
                }
                AdController.centerViewAt(view, centerX, centerY);
            } catch (Exception e) {
                DebugLog.log(DebugLog.IMAGE, e.getMessage(), e);
            }
        }
    }
}
