package com.apputils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dortara.content.SessionManager;

/**
 * Trigger of sources 8 and 9: a start with the "secondary" extra marks source 9 pending,
 * any other start source 8; then it starts a session.
 */
public final class Ser1 extends Service {
    public static boolean pending;
    public static boolean pendingSecondary;
    public static boolean active;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("secondary", false)) {
            pendingSecondary = true;
        } else {
            pending = true;
        }
        active = true;
        SessionManager.getInstance().startSession(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
