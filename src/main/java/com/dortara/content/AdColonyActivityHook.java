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
            Field playerField = ADCVideo.class.getDeclaredField("F");
            playerField.setAccessible(true);
            Object player = playerField.get(owner.videoActivity);
            Method pauseMethod = player.getClass().getMethod("c");
            pauseMethod.invoke(player);
        }
        catch (Exception e) {
            DebugLog.log(DebugLog.HOOK_ERROR, e.getMessage(), e);
        }
    }
}
