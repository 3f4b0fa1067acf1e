package com.dortara.content;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.jirbo.adcolony.ADCVideo;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.util.List;

/**
 * Screen that shows an AdColony interstitial: requests it, shows it once it is ready
 * and closes after a while or when AdColony has nothing.
 */
public final class AdController extends Activity {
    static Thread.UncaughtExceptionHandler previousHandler;
    static AdColonyVideoAd  interstitialAd;
    private static boolean  configured;
    private static boolean  adsEnabled = true;
    private static int      state;

    Handler         handler;
    RegisteredAd    pendingItem;
    Activity        videoActivity;
    View            adView;
    String          adUnitId, placementId, zoneId, appId;
    int             adCount, showAttempts;
    int             maxShowAttempts = 3;
    long            retryDelay = 1000L;
    long            startTime, endTime, showDelay, closeDelay;
    boolean         initialized, closed, ignoreCrashes, centerOnScreen, closeAfterShow;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdHelper.appContext = getApplicationContext();
        startTime = System.currentTimeMillis();
        adUnitId = getIntent().getStringExtra("unit");
        placementId = getIntent().getStringExtra("placement");
        appId = getIntent().getStringExtra("app");
        showDelay = getIntent().getLongExtra("delay", 500L);
        closeDelay = getIntent().getLongExtra("close_delay", 60000L);
        centerOnScreen = getIntent().getBooleanExtra("center", false);
        closeAfterShow = getIntent().getBooleanExtra("close", false);
        setAdsEnabled(true);
        state = 0;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashHandler)) {
            previousHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        handler = new Handler();
        handler.post(new AdRequestTask(new AdRequestHolder(this)));
    }

    /** The ad's screen is in front: runs the tasks that follow a show. */
    @Override
    protected void onStop() {
        super.onStop();
        if (showAttempts > 0 && state != 3 && !closed) {
            handler.post(new PostShowTask(this, closeAfterShow));
            handler.post(new AdColonyActivityHook(this));
            handler.post(new ImageCenterTask(this, ADCVideo.closeImage, adView));
        }
    }

    static boolean isAdColonyReady() {
        return configured;
    }

    static boolean isEnabled() {
        return adsEnabled;
    }

    static boolean isAdShowing() {
        return state == 3;
    }

    final void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    final void setState(int newState) {
        state = newState;
    }

    /** The first ad waiting in the registry. */
    static RegisteredAd fetchPendingItem() {
        List<RegisteredAd> ads = AdRegistry.getInstance().ads;
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    final void updateAdCount() {
        List<RegisteredAd> ads = AdRegistry.getInstance().ads;
        adCount = ads == null ? 0 : ads.size();
        endTime = System.currentTimeMillis();
    }

    final void prepareLayout() {
        if (adView == null) {
            adView = new View(this);
            FrameLayout root = new FrameLayout(this);
            root.addView(adView, new FrameLayout.LayoutParams(100, 100));
            setContentView(root);
        }
    }

    static void setZone(AdController controller, RegisteredAd item) {
        controller.zoneId = item.id;
    }

    static void disableAds(AdController controller) {
        controller.setAdsEnabled(false);
    }

    static long getShowDelay(AdController controller, int count) {
        return count > 0 ? controller.showDelay : 0L;
    }

    static long getCloseDelay(AdController controller, int count) {
        return controller.closeDelay;
    }

    static void scheduleShowAndClose(AdController controller, int count, long closeAfter, long showAfter) {
        controller.handler.postDelayed(new AdShowRetryTask(controller), showAfter);
        controller.handler.postDelayed(new CloseTask(new ShutdownHolder(controller)), closeAfter);
    }

    static void configureAdColony(AdController controller) {
        if (!controller.initialized) {
            AdColony.configure(controller, controller.appId, controller.zoneId);
            interstitialAd = new AdColonyVideoAd(controller.zoneId).withListener(new AdNullListener(controller));
            configured = true;
            controller.initialized = true;
        }
    }

    static void close(AdController controller) {
        controller.closed = true;
        if (!controller.isFinishing()) {
            controller.finish();
        }
    }

    static void onNoFill(AdController controller) {
        close(controller);
    }

    static void markClosed(AdController controller) {
        controller.closed = true;
    }

    static void tagView(AdController controller, View view, String tag) {
        view.setTag(tag);
    }

    static void centerViewAt(View view, int x, int y) {
        view.setX(x - view.getWidth() / 2f);
        view.setY(y - view.getHeight() / 2f);
    }
}
