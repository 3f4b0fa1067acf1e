/*
 * Exercises the video ad activity against a mock ad server. Each test registers ad a1 for one URL,
 * opens the activity, and advances the main looper's clock. It then checks the player, the close
 * button, whether the activity is finishing, and the events the server receives: 301 on start, 302
 * on completion and 303 on a slow prepare. An unregistered URL is expected to load in a WebView,
 * and dismissal through the activity tracker is expected to cancel the timeout.
 */
package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoAdActivityTest {
    private static final String URL = "http://media.test/ad.mp4";
    private final MockWebServer server = new MockWebServer();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        AdServer.use(server, ctx);
        // This stores a1 as the current id, which matches the single registered ad below, so URL
        // resolves to that ad.
        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit().putString("wprid", "a1").commit();
        AdRegistry.getInstance().ads = new ArrayList<RegisteredAd>(Arrays.asList(new RegisteredAd("a1", URL)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private VideoAdActivity open(String url) {
        // The rd1 value is 1000 ms, and the close-button check comes after 200 + 1000 = 1200 ms of
        // idling.
        Intent intent = new Intent(ctx, VideoAdActivity.class).putExtra("url", url)
                .putExtra("ids", new String[] { "unit1", "place1", "video" }).putExtra("rd1", 1000L);
        return Robolectric.buildActivity(VideoAdActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsRegisteredAdThroughToCompletion() throws Exception {
        // A 100 ms prepare delay is under the first 200 ms idle, so the player is prepared and
        // playing by then. The total of 4200 ms idled exceeds 100 + 3000, so completion and event
        // 302 follow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 100));
        VideoAdActivity activity = open(URL);
        assertTrue(activity.progressBar.isShown());
        idle(200);
        assertTrue(activity.playerPrepared);
        assertTrue(activity.player.isPlaying());
        assertEquals(301, AdServer.nextEvent(server).getInt("event"));
        idle(1000);
        assertTrue(activity.closeButton.isShown());
        idle(3000);
        assertTrue(activity.isFinishing());
        assertEquals(302, AdServer.nextEvent(server).getInt("event"));
    }

    @Test
    public void unregisteredUrlGoesToWebView() {
        AdRegistry.getInstance().ads = new ArrayList<RegisteredAd>();
        VideoAdActivity activity = open("http://other.test/page");
        // The WebView is expected as the second child of the root layout.
        WebView webView = (WebView) activity.rootLayout.getChildAt(1);
        assertEquals("http://other.test/page", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void slowPrepareEndsInErrorPath() throws Exception {
        // With svmpt set to 100 ms against a 5000 ms prepare delay, the player is still unprepared
        // after 200 ms, and this is expected to end in finishing and event 303.
        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit().putLong("svmpt", 100L).commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 5000));
        VideoAdActivity activity = open(URL);
        idle(200);
        assertTrue(activity.isFinishing());
        assertEquals(303, AdServer.nextEvent(server).getInt("event"));
    }

    @Test
    public void dismissByKeyFinishesAndStopsTimers() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 100));
        VideoAdActivity activity = open(URL);
        ActivityTracker.finishActivity("SVA", true);
        assertTrue(activity.isFinishing());
        assertTrue(AdTimers.getInstance().timeoutCancelled);
        // This idles past the 1000 ms rd1 span to show that the close button stays hidden once the
        // timers are cancelled.
        idle(1000);
        assertFalse(activity.closeButton.isShown());
    }
}
