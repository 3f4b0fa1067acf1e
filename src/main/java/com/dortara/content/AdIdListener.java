package com.dortara.content;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

interface AdIdListener {
    void onAdIdInfo(AdvertisingIdClient.Info info);
}
