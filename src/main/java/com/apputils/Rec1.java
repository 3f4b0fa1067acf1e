package com.apputils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortara.content.SessionManager;

/**
 * Trigger of source 5: marks itself pending and active and starts a session.
 */
public final class Rec1 extends BroadcastReceiver {
    public static boolean pending;
    public static boolean active;

    @Override
    public final void onReceive(Context context, Intent intent) {
        pending = true;
        active = true;
        SessionManager.getInstance().startSession(context);
    }
}
