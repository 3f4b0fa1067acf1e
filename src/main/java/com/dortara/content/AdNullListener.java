/*
 * Forwards the AdColony onGNull callback to AdController.onNoFill for the controller given at
 * construction.
 */
package com.dortara.content;

import com.jirbo.adcolony.Adcls;

final class AdNullListener implements Adcls {
    final AdController host;
    AdNullListener(AdController controller) { host = controller; }
    @Override
    public final void onGNull() {
        AdController.onNoFill(host);
    }
}
