package com.dortara.content;

/**
 * Codes of the places that log, and the one Logger they log through.
 */
final class DebugLog {
    static final int HOOK_ERROR     = 1;
    static final int CRASH          = 2;
    static final int AD_REQUEST     = 3;
    static final int IMAGE          = 4;
    static final int SHOW_ERROR     = 5;
    static final int NETWORK        = 6;
    static final int SCHEDULE_ERROR = 7;
    static final int CANCEL_ERROR   = 8;
    static final int EVENT          = 9;
    static final int TAG            = 10;
    static final int PLAYER         = 11;
    static final int ENCODE         = 12;

    private static final Logger LOGGER = new Logger("AdLib");

    static void log(int code, String msg, Throwable t) {
        LOGGER.log(LOGGER.tag + "#" + code, msg, t == null ? 1 : 4, t);
    }
}
