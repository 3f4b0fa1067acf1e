package com.dortara.content;

import com.jirbo.adcolony.AdColony;

final class AdRequestTask implements Runnable {
    final AdRequestHolder holder;
    AdRequestTask(AdRequestHolder ext) { holder = ext; }
    @Override
    public final void run() {
        if (AdController.isAdColonyReady()) {
            AdColony.resume(holder.controller);
        }
        try {
            holder.controller.pendingItem = AdController.fetchPendingItem();
            holder.controller.updateAdCount();
            if (holder.controller.adCount <= 0) {
                AdController.disableAds(holder.controller);
            }
            RequestParams op = new RequestParams();
            op.setAdCount(holder.controller.adCount);
            op.setElapsedTime(holder.controller.endTime - holder.controller.startTime);
            new AdEventLogger().logEvent(201, "adcolony", holder.controller.adUnitId, holder.controller.placementId, op, holder.controller);
            if (holder.controller.pendingItem != null) {
                AdController.setZone(holder.controller, holder.controller.pendingItem);
            }
            long firstValue  = AdController.getShowDelay(holder.controller, holder.controller.adCount);
            long secondValue = AdController.getCloseDelay(holder.controller, holder.controller.adCount);
            AdController.scheduleShowAndClose(holder.controller, holder.controller.adCount, secondValue, firstValue);
        } catch (Exception e) {
            DebugLog.log(DebugLog.AD_REQUEST, e.getMessage(), e);
            AdController.close(holder.controller);
        }
    }
}
