package com.dortara.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts ad sessions on the main thread.
 */
public final class SessionManager {
    private static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public final void startSession(Context ctx) {
        new Handler(Looper.getMainLooper()).post(new AdSessionResetTask(this, ctx.getApplicationContext()));
    }
}
