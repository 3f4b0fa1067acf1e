package com.dortara.content;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends events as gzipped JSON to the ad server named by the "surl" setting.
 */
final class AdEventLogger implements Callback {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    static synchronized OkHttpClient client() throws Exception {
        if (client == null) {
            TrustAllCertificates trustManager = new TrustAllCertificates();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { trustManager }, null);
            client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestWrapper())
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .build();
        }
        return client;
    }

    final void logEvent(int id, String network, String unit, String placement, Context ctx) {
        logEvent(id, network, unit, placement, null, ctx);
    }

    final void logEvent(int id, String network, String unit, String placement, RequestParams params, Context ctx) {
        String surl = ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE).getString("surl", null);
        if (surl == null) {
            return;
        }
        try {
            JSONObject json = params != null ? params.toJson() : new JSONObject();
            json.put("event", id).put("network", network).put("unit", unit).put("placement", placement)
                    .put("sdk", AdConfig.SDK_VERSION).put("aid", AdIdStore.getAdvertisingId(ctx));
            Request request = new Request.Builder().url(surl + "/event")
                    .post(RequestBody.create(JSON, json.toString())).build();
            client().newCall(request).enqueue(this);
        } catch (Exception e) {
            DebugLog.log(DebugLog.EVENT, e.getMessage(), e);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        DebugLog.log(DebugLog.EVENT, e.getMessage(), e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
