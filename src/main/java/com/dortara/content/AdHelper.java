package com.dortara.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.androidtools.Location;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads an ad for a source (location, advertising id, tag from the ad server) and opens its screen;
 * keeps the settings of the "CONFIG_PREFS" preferences that the screens share.
 */
public final class AdHelper {
    static final long LOCATION_TIMEOUT = 10000L;

    static Context appContext;
    static boolean locationHandled;

    /** Told of loading, of the tag's arrival and of errors. */
    public static AdEventListener eventListener;

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("CONFIG_PREFS", Context.MODE_PRIVATE);
    }

    static void prepareSession(Context ctx) {
        appContext = ctx.getApplicationContext();
        locationHandled = false;
    }

    static void markLocationHandled() {
        locationHandled = true;
    }

    /** The sources are the bits of the mode. */
    static boolean isSourceEnabled(Context ctx, int source) {
        return (prefs(ctx).getInt("mode", ConfigHolder.getInstance().defaultMode) & (1 << source)) != 0;
    }

    static void setMode(Context ctx, int mode) {
        prefs(ctx).edit().putInt("mode", mode).apply();
    }

    static boolean shouldSkipAd(Context ctx) {
        return System.currentTimeMillis() < prefs(ctx).getLong("blku", 0L);
    }

    static void setBlockedUntil(Context ctx, long time, boolean commitNow) {
        SharedPreferences.Editor editor = prefs(ctx).edit().putLong("blku", time);
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    static int getCrashCount(Context ctx) {
        return prefs(ctx).getInt("crc", 0);
    }

    static void incrementCrashCount(Context ctx) {
        prefs(ctx).edit().putInt("crc", getCrashCount(ctx) + 1).commit();
    }

    static void closeView(Context ctx, View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Starts loading an ad for the source; false when ads are blocked. */
    static boolean showFromSource(Context ctx, boolean useCache, int source) {
        if (shouldSkipAd(ctx)) {
            return false;
        }
        if (eventListener != null) {
            eventListener.onStateChanged(true, false, false);
        }
        Location location = new Location(ctx);
        new TimerHolder(location).start(ctx, LOCATION_TIMEOUT);
        location.request(new LocationResultListener(ctx, useCache, source), source);
        return true;
    }

    static void resumeTagLoading(Context ctx, boolean useCache, long delayMs, boolean forceRefresh, int source) {
        new AdIdFetchTask(ctx, new AdIdResultHandler(ctx, useCache, System.currentTimeMillis() + delayMs, forceRefresh, source)).execute();
    }

    /** Asks the ad server for the tag of the source, off the main thread. */
    static void continueTagLoading(Context ctx, boolean useCache, long startedAt, boolean forceRefresh, int source) {
        String surl = prefs(ctx).getString("surl", null);
        if (surl == null) {
            notifyError(1, "No ad server set", null);
            return;
        }
        HttpUrl.Builder url = HttpUrl.get(surl + "/tag").newBuilder()
                .addQueryParameter("src", Integer.toString(source))
                .addQueryParameter("aid", AdIdStore.getAdvertisingId(ctx))
                .addQueryParameter("lat", Boolean.toString(AdIdStore.isLimitAdTracking(ctx)));
        android.location.Location fix = Location.getLastFix();
        if (fix != null) {
            url.addQueryParameter("loc", fix.getLatitude() + "," + fix.getLongitude());
        }
        Request request = new Request.Builder().url(url.build()).build();
        new Thread(() -> {
            try (Response response = AdEventLogger.client().newCall(request).execute()) {
                JSONObject tag = new JSONObject(response.body().string());
                new Handler(Looper.getMainLooper()).post(() -> showTag(ctx, tag));
            } catch (Exception e) {
                DebugLog.log(DebugLog.TAG, e.getMessage(), e);
                notifyError(2, e.getMessage(), e);
            }
        }).start();
    }

    /** Fills the registry from the tag and opens the screen of its network. */
    private static void showTag(Context ctx, JSONObject tag) {
        List<RegisteredAd> ads = new ArrayList<RegisteredAd>();
        JSONArray list = tag.optJSONArray("ads");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ad = list.optJSONObject(i);
            ads.add(new RegisteredAd(ad.optString("id"), ad.optString("url")));
        }
        AdRegistry.getInstance().ads = ads;
        if (ads.isEmpty()) {
            notifyError(3, "No ad in the tag", null);
            return;
        }
        prefs(ctx).edit().putString("wprid", ads.get(0).id).apply();
        String network = tag.optString("network");
        Intent intent;
        if ("adcolony".equals(network)) {
            intent = new Intent(ctx, AdController.class);
            intent.putExtra("app", tag.optString("app"));
        } else {
            intent = new Intent(ctx, VideoAdActivity.class);
            intent.putExtra("url", ads.get(0).url);
            intent.putExtra("ids", new String[] { tag.optString("unit"), tag.optString("placement"), network });
            for (String key : new String[] { "pd1", "pd2", "rd1", "rd2", "tod" }) {
                intent.putExtra(key, tag.optLong(key));
            }
        }
        intent.putExtra("unit", tag.optString("unit"));
        intent.putExtra("placement", tag.optString("placement"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        if (eventListener != null) {
            eventListener.onStateChanged(false, false, true);
        }
    }

    private static void notifyError(int type, String message, Exception e) {
        if (eventListener != null) {
            eventListener.onError(type, message, e);
        }
    }
}
