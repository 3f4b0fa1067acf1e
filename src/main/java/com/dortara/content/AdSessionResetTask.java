package com.dortara.content;

import android.content.Context;
import android.os.Build;

import com.apputils.Rec1;
import com.apputils.Rec4;
import com.apputils.Rec5;
import com.apputils.Ser1;

/**
 * Starts a session and tries the ad sources in priority order, depending on
 * which sources are enabled and which have a pending trigger.
 */
final class AdSessionResetTask implements Runnable {
    final SessionManager sessionManager;
    final Context appContext;

    AdSessionResetTask(SessionManager manager, Context context) {
        sessionManager = manager;
        appContext = context;
    }

    @Override
    public final void run() {
        boolean servicePending = false;
        boolean serviceSecondaryPending = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            servicePending = Ser1.pending;
            serviceSecondaryPending = Ser1.pendingSecondary;
        }
        AdHelper.prepareSession(appContext);
        new AdEventLogger().logEvent(101, null, null, null, appContext);
        // Try sources in order of priority
        boolean advertisingTriggered;
        if (AdHelper.isSourceEnabled(appContext, 3) && Rec5.pending) {
            advertisingTriggered = AdHelper.showFromSource(appContext, true, 3);
        } else if (AdHelper.isSourceEnabled(appContext, 4) && Rec4.pending) {
            advertisingTriggered = AdHelper.showFromSource(appContext, true, 4);
        } else if (AdHelper.isSourceEnabled(appContext, 5) && Rec1.pending) {
            advertisingTriggered = AdHelper.showFromSource(appContext, true, 5);
        } else if (AdHelper.isSourceEnabled(appContext, 8) && servicePending) {
            advertisingTriggered = AdHelper.showFromSource(appContext, true, 8);
        } else if (AdHelper.isSourceEnabled(appContext, 9) && serviceSecondaryPending) {
            advertisingTriggered = AdHelper.showFromSource(appContext, true, 9);
        } else {
            advertisingTriggered = AdHelper.showFromSource(appContext, true, 2);
        }
        // Clear pending flags
        Rec5.pending = false;
        Rec4.pending = false;
        Rec1.pending = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Ser1.pending = false;
            Ser1.pendingSecondary = false;
        }
        if (!advertisingTriggered) {
            Rec5.active = false;
            Rec4.active = false;
            Rec1.active = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Ser1.active = false;
            }
        }
    }
}
