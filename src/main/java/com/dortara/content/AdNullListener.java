package com.dortara.content;

import com.jirbo.adcolony.Adcls;

final class AdNullListener implements Adcls {
    final AdController host;
    AdNullListener(AdController w) { host = w; }
    @Override
    public final void onGNull() {
        AdController.onNoFill(host);
    }
}
