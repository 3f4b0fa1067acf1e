package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jirbo.adcolony.ADCVideo;
import com.jirbo.adcolony.AdColonyException;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private final MockWebServer server = new MockWebServer();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() {
        AdServer.use(server, ctx);
        AdRegistry.getInstance().ads = new ArrayList<RegisteredAd>(Arrays.asList(new RegisteredAd("zone7", null)));
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(original);
        server.shutdown();
    }

    private ActivityController<AdController> open() {
        Intent intent = new Intent(ctx, AdController.class).putExtra("unit", "u1").putExtra("placement", "p1")
                .putExtra("app", "app1").putExtra("center", true);
        return Robolectric.buildActivity(AdController.class, intent).setup();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsAdColonyVideoAfterRequest() throws Exception {
        ActivityController<AdController> controller = open();
        AdController screen = controller.get();
        idle(600);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(ADCVideo.class.getName(), shown.getComponent().getClassName());
        assertEquals(201, AdServer.nextEvent(server).getInt("event"));
        assertEquals(204, AdServer.nextEvent(server).getInt("event"));

        ADCVideo video = Robolectric.buildActivity(ADCVideo.class, shown).setup().get();
        float x = screen.adView.getX();
        controller.pause().stop();
        idle(10);
        assertSame(video, screen.videoActivity);
        assertTrue(video.paused);
        assertTrue(AdController.isAdShowing());
        assertNotEquals(x, screen.adView.getX(), 0.1f);
        assertEquals("ce", screen.adView.getTag());
    }

    @Test
    public void notReadyAdIsRetriedThenShown() {
        AdController screen = open().get();
        idle(600);
        shadowOf(screen).getNextStartedActivity();
        AdController.interstitialAd = new AdColonyVideoAd("unknown-zone");
        screen.showAttempts = 0;
        AdShowRetryTask task = new AdShowRetryTask(screen);
        task.run();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        idle(screen.retryDelay * (screen.maxShowAttempts + 1));
        assertEquals(screen.maxShowAttempts + 1, screen.showAttempts);
        assertEquals(ADCVideo.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adColonyCrashBlocksAdsAndReachesPreviousHandler() {
        final Throwable[] passedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn[0] = ex);
        open();
        AdColonyException crash = new AdColonyException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, passedOn[0]);
        assertTrue(AdHelper.shouldSkipAd(ctx));
        assertFalse(AdController.isEnabled());
        assertEquals(1, AdHelper.getCrashCount(ctx));

        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit().putInt("crc", 5).putLong("blku", 0L).commit();
        open();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertFalse(AdHelper.shouldSkipAd(ctx));
        assertTrue(AdController.isEnabled());
    }
}
