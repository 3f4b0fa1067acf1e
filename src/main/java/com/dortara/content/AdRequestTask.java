/*
 * Runs one ad request pass for the holder's controller: it resumes AdColony when ready, loads the
 * pending item, refreshes the ad count, logs event 201, applies the item's zone, then schedules
 * show and close. Any exception in that sequence is logged and closes the controller instead.
 */
package com.dortara.content;

import com.jirbo.adcolony.AdColony;

final class AdRequestTask implements Runnable {
    final AdRequestHolder holder;
    AdRequestTask(AdRequestHolder holder) { this.holder = holder; }
    @Override
    public final void run() {
        if (AdController.isAdColonyReady()) {
            AdColony.resume(holder.controller);
        }
        try {
            holder.controller.pendingItem = AdController.fetchPendingItem();
            holder.controller.updateAdCount();
            // A count of zero or less disables ads, but the pass goes on and still logs and
            // schedules with that count.
            if (holder.controller.adCount <= 0) {
                AdController.disableAds(holder.controller);
            }
            RequestParams params = new RequestParams();
            params.setAdCount(holder.controller.adCount);
            params.setElapsedTime(holder.controller.endTime - holder.controller.startTime);
            new AdEventLogger().logEvent(201, "adcolony", holder.controller.adUnitId, holder.controller.placementId, params, holder.controller);
            if (holder.controller.pendingItem != null) {
                AdController.setZone(holder.controller, holder.controller.pendingItem);
            }
            // Both delays come from the same updated count, and scheduleShowAndClose takes the
            // close delay before the show delay.
            long showDelay  = AdController.getShowDelay(holder.controller, holder.controller.adCount);
            long closeDelay = AdController.getCloseDelay(holder.controller, holder.controller.adCount);
            AdController.scheduleShowAndClose(holder.controller, holder.controller.adCount, closeDelay, showDelay);
        } catch (Exception e) {
            DebugLog.log(DebugLog.AD_REQUEST, e.getMessage(), e);
            AdController.close(holder.controller);
        }
    }
}
