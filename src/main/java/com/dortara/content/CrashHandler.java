/*
 * Uncaught-exception handler for an AdController. While crashes aren't ignored and fewer than five
 * are counted, it logs the crash, marks the controller closed and counts it. For an AdColony
 * exception, thrown directly or as the cause, it also restores the default mode, blocks ads for
 * five seconds and disables them. It then chains to any previously installed handler.
 */
package com.dortara.content;

import com.jirbo.adcolony.AdColonyException;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final AdController host;
    CrashHandler(AdController controller) { host = controller; }
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        if (!host.ignoreCrashes && AdHelper.getCrashCount(host) < 5) {
            DebugLog.log(DebugLog.CRASH, ex.getMessage(), ex);
            AdController.markClosed(host);
            AdHelper.incrementCrashCount(host);
            if (ex instanceof AdColonyException || ex.getCause() instanceof AdColonyException) {
                AdHelper.setMode(host, ConfigHolder.getInstance().defaultMode);
                AdHelper.setBlockedUntil(host, System.currentTimeMillis() + 5000L, true);
                host.setAdsEnabled(false);
            }
        }
        // Pass the exception on to the handler that was installed before this one
        if (AdController.previousHandler != null) {
            AdController.previousHandler.uncaughtException(thread, ex);
        }
    }
}
