/*
 * Tests the VAST playback path under Robolectric. A document with a media file is expected to make
 * the player start an activity that carries the parsed model, and that activity plays the media
 * and finishes. A document with no media file is expected to send event 307 to the mock ad server
 * and report the no-media error to the listener.
 */
package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.apputils.Act3;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nexage.sourcekit.vast.VASTModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VastActivityPlayerTest {
    private static final String MEDIA = "http://media.test/vast.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a one-element array so the listener lambda, which cannot assign a local variable,
     * can record the last error code for the assertion.
     */
    private final int[] error = { 0 };

    private VastActivityPlayer player() {
        return new VastActivityPlayer(app, e -> error[0] = e, new float[] { 1f }, new String[] { "u1", "p1", "vast" });
    }

    @Test
    public void mediaFileOpensAct3WhichPlaysAndFinishes() {
        // The URL sits inside CDATA with spaces around it, and the parser trims that text, so the
        // model is expected to hold exactly MEDIA.
        player().loadVideoWithData("<VAST><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile type=\"video/mp4\"><![CDATA[ " + MEDIA + " ]]></MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MEDIA, ((VASTModel) intent.getSerializableExtra("org.nexage.android.vast.player.vastModel")).getMediaFileUrl());
        // This registers a 2000 ms media with a 50 ms prepare delay, so idling 3000 ms covers 50 +
        // 2000 = 2050 ms and playback has ended before the finishing check.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA), new ShadowMediaPlayer.MediaInfo(2000, 50));
        Act3 act3 = Robolectric.buildActivity(Act3.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(act3.isFinishing());
    }

    @Test
    public void documentWithoutMediaSendsEvent307() throws Exception {
        MockWebServer server = new MockWebServer();
        AdServer.use(server, app);
        player().loadVideoWithData("<VAST><Ad><InLine></InLine></Ad></VAST>");
        assertEquals(307, AdServer.nextEvent(server).getInt("event"));
        // The no-media failure sends the error event before it calls the listener, so both the
        // event and this code are in place once loading returns.
        assertEquals(org.nexage.sourcekit.vast.VastPlayer.ERROR_NO_MEDIA_FILE, error[0]);
        server.shutdown();
    }
}
