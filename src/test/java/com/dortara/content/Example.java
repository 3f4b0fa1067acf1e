package com.dortara.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.apputils.Rec5;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nexage.sourcekit.vast.VASTPlayerListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What an app that embeds the library does: points it at its ad server (here a MockWebServer),
 * enables source 3, triggers Rec5, opens the started activity and prints what came back.
 * Run with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private static final String AD_ID = "ad-1";
    private static final String VIDEO_URL = "http://media.example/ad-1.mp4";

    @Test
    public void run() throws Exception {
        ShadowChoreographer.setPaused(true);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String tag = "{\"network\":\"video\",\"unit\":\"unit-1\",\"placement\":\"placement-1\",\"ads\":[{\"id\":\""
                        + AD_ID + "\",\"url\":\"" + VIDEO_URL + "\"}],\"rd1\":1000}";
                return new MockResponse().setBody(request.getPath().startsWith("/tag") ? tag : "{}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit()
                .putString("surl", server.url("/").toString().replaceAll("/$", ""))
                .putInt("mode", 1 << 3).commit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO_URL), new ShadowMediaPlayer.MediaInfo(3000, 100));

        app.sendBroadcast(new Intent(app, Rec5.class));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        System.out.println("started: " + started.getComponent().getClassName() + " " + started.getExtras());

        VideoAdActivity activity = Robolectric.buildActivity(VideoAdActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("screen: prepared=" + activity.playerPrepared + " playing=" + activity.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        System.out.println("screen: close button shown=" + activity.closeButton.isShown() + " finished=" + activity.isFinishing());

        RecordedRequest request;
        while ((request = server.takeRequest(2, TimeUnit.SECONDS)) != null) {
            String body = request.getBodySize() > 0
                    ? new String(new GZIPInputStream(request.getBody().inputStream()).readAllBytes(), "UTF-8") : "";
            System.out.println("server got: " + request.getMethod() + " " + request.getPath() + " " + body);
        }
        server.shutdown();

        VastActivityPlayer vast = new VastActivityPlayer(app, new VASTPlayerListener() {
            @Override
            public void vastError(int error) {
                System.out.println("VAST error " + error);
            }
        }, new float[] { 1f }, new String[] { "unit-1", "placement-1", "vast" });
        vast.loadVideoWithData("<VAST version=\"2.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile type=\"video/mp4\">" + VIDEO_URL + "</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
        Intent vastIntent = shadowOf(app).getNextStartedActivity();
        System.out.println("VAST started: " + vastIntent.getComponent().getClassName() + " "
                + ((org.nexage.sourcekit.vast.VASTModel) vastIntent.getSerializableExtra("org.nexage.android.vast.player.vastModel")).getMediaFileUrl());
    }
}
