package com.dortara.content;

import android.content.Context;

import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/** MockWebServer as the ad server: its address goes into the "surl" setting. */
final class AdServer {
    static void use(MockWebServer server, Context ctx) {
        ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).edit()
                .putString("surl", server.url("/").toString().replaceAll("/$", "")).commit();
    }

    /** The next event the server received, decoded from gzip; null when none came. */
    static JSONObject nextEvent(MockWebServer server) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith("/event"));
        if (request == null) {
            return null;
        }
        GZIPInputStream in = new GZIPInputStream(request.getBody().inputStream());
        return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
    }
}
