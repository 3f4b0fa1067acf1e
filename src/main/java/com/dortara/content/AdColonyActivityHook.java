package com.dortara.content;

import android.app.Activity;

import com.jirbo.adcolony.ADCVideo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads AdColony's current video activity by reflection and invokes
 * method "c" on the object held in its internal field "F".
 */
final class AdColonyActivityHook implements Runnable {
    final AdController owner;

    AdColonyActivityHook(AdController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        try {
            Field activityField = ADCVideo.class.getDeclaredField("h");
            activityField.setAccessible(true);
            owner.videoActivity = (Activity)activityField.get(null);
            Field zoneField = ADCVideo.class.getDeclaredField("F");
            zoneField.setAccessible(true);
            Object zoneObj = zoneField.get(owner.videoActivity);
            Method pauseMethod = zoneObj.getClass().getMethod("c");
            pauseMethod.invoke(zoneObj);
        }
        catch (Exception e) {
            DebugLog.log(DebugLog.HOOK_ERROR, e.getMessage(), e);
        }
    }
}
