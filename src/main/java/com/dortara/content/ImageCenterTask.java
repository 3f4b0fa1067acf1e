package com.dortara.content;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.jirbo.adcolony.ADCImage;

import java.lang.reflect.Field;

final class ImageCenterTask implements Runnable {
    final AdController  host;
    final Object        view;
    final ADCImage      image;
    ImageCenterTask(AdController w, ADCImage image, Object o1) { host = w; this.image = image; view = o1; }
    @Override
    public final void run() {
        host.prepareLayout();
        if (host.closed || AdHelper.shouldSkipAd(host)) {
        } else {
            try {
                // Reads the image's bounds through its private field
                Field field = ADCImage.class.getDeclaredField("e");
                field.setAccessible(true);
                Rect rect = (Rect) field.get(image);
                int centerX = rect.centerX();
                int centerY = rect.centerY();
                Object center[] = {
                        Integer.valueOf(centerX), Integer.valueOf(centerY)
                };
                if (host.centerOnScreen) {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    host.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    centerY = displaymetrics.heightPixels / 2;
                    centerX = displaymetrics.widthPixels / 2;
                    AdController.tagView(host, view, "ce");
                }
                Object adjustedCenter[] = {
                        Integer.valueOf(centerX), Integer.valueOf(centerY)
                };
                AdController.centerViewAt((View) view, centerX, centerY);
            } catch (Exception e) {
                DebugLog.log(DebugLog.IMAGE, e.getMessage(), e);
            }
        }
    }
}
