package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.androidtools.Location;
import com.apputils.Rec5;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest {
    private static final String TAG = "{\"network\":\"video\",\"unit\":\"u1\",\"placement\":\"p1\","
            + "\"ads\":[{\"id\":\"ad7\",\"url\":\"http://media.test/ad7.mp4\"}]}";
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/tag") ? TAG : "{}");
            }
        });
        AdServer.use(server, app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void setMode(Context ctx, int mode) {
        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit().putInt("mode", mode).commit();
    }

    /** Runs the main looper until an activity is started, or five seconds pass. */
    private Intent awaitStartedActivity() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private RecordedRequest nextTagRequest() throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith("/tag"));
        return request;
    }

    @Test
    public void broadcastToRec5OpensVideoAdActivity() throws Exception {
        setMode(app, 1 << 3);
        app.sendBroadcast(new Intent(app, Rec5.class));
        Intent started = awaitStartedActivity();
        assertEquals(VideoAdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://media.test/ad7.mp4", started.getStringExtra("url"));
        assertEquals("video", started.getStringArrayExtra("ids")[2]);
        assertEquals("ad7", app.getSharedPreferences("CONFIG_PREFS", 0).getString("wprid", null));
        RecordedRequest event = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("gzip", event.getHeader("Content-Encoding"));
        JSONObject json = new JSONObject(new String(new GZIPInputStream(event.getBody().inputStream()).readAllBytes(), "UTF-8"));
        assertEquals(101, json.getInt("event"));
        assertTrue(nextTagRequest().getPath().contains("src=3"));
        assertFalse(Rec5.pending);
    }

    @Test
    public void sourceOrderFallsBackToSourceTwo() throws Exception {
        setMode(app, 0);
        app.sendBroadcast(new Intent(app, Rec5.class));
        assertNotNull(awaitStartedActivity());
        assertTrue(nextTagRequest().getPath().contains("src=2"));
        setMode(app, (1 << 3) | (1 << 4));
        com.apputils.Rec4.pending = true;
        app.sendBroadcast(new Intent(app, Rec5.class));
        assertNotNull(awaitStartedActivity());
        assertTrue(nextTagRequest().getPath().contains("src=3"));
    }

    @Test
    public void locationTimeoutResumesLoadingOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AdHelper.prepareSession(app);
        Location location = new Location(app);
        location.request(new LocationResultListener(app, true, 4), 4);
        new TimerHolder(location).start(app, 10);
        Thread.sleep(100);
        assertNotNull(awaitStartedActivity());
        assertTrue(AdHelper.locationHandled);
        android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        location.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nextTagRequest());
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void locationFixGoesIntoTagRequest() throws Exception {
        AdHelper.prepareSession(app);
        Location location = new Location(app);
        location.request(new LocationResultListener(app, true, 4), 4);
        android.location.Location fix = new android.location.Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.5);
        fix.setLongitude(2.25);
        location.onLocationChanged(fix);
        assertNotNull(awaitStartedActivity());
        assertTrue(nextTagRequest().getPath().contains("loc=48.5%2C2.25"));
    }

    @Test
    public void advertisingIdIsStored() {
        new AdIdResultHandler(app, false, 0L, false, 2).onAdIdInfo(new AdvertisingIdClient.Info("id-42", true));
        assertEquals("id-42", AdIdStore.getAdvertisingId(app));
        assertTrue(AdIdStore.isLimitAdTracking(app));
    }
}
