package com.dortara.content;

/**
 * Shows the AdColony ad once it is ready, retrying after a delay up to a limit of attempts.
 */
final class AdShowRetryTask implements Runnable {
    final AdController host;

    AdShowRetryTask(AdController controller) {
        host = controller;
    }

    @Override
    public final void run() {
        if (!host.initialized) {
            AdController.configureAdColony(host);
            host.prepareLayout();
        }

        if (AdController.isEnabled() && !AdController.isAdShowing()) {
            // Show attempts remaining
            if (host.showAttempts <= host.maxShowAttempts) {
                if (AdController.interstitialAd == null || AdHelper.shouldSkipAd(host)) {
                    AdController.close(host);
                    return;
                }
                try {
                    if (AdController.interstitialAd.isReady()) {
                        new AdEventLogger().logEvent(204, "adcolony", host.zoneId, host.appId, host);
                        AdController.interstitialAd.show();
                    } else {
                        // Not ready yet, retry after a delay
                        host.handler.postDelayed(this, host.retryDelay);
                    }
                } catch (Exception e) {
                    DebugLog.log(DebugLog.SHOW_ERROR, e.getMessage(), e);
                    AdController.close(host);
                    return;
                }
                host.showAttempts++;
            } else {
                // Attempts used up: show without checking readiness
                try {
                    AdController.interstitialAd.show();
                } catch (Exception e) {
                    DebugLog.log(DebugLog.SHOW_ERROR, e.getMessage(), e);
                    AdController.close(host);
                }
            }
        } else {
            AdController.close(host);
        }
    }
}
