package com.dortara.content;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Iterator;

public class VideoAdActivity extends BaseAdActivity implements Dismissible
{
    private AdPlayback activeSession;

    @Override
    protected final SurfaceView createSurfaceView(RelativeLayout.LayoutParams layoutparams)
    {
        return null;
    }

    @Override
    protected final void onSetup()
    {
    }

    @Override
    protected final void hideControls(int visibility)
    {
        if (controlsLayout != null)
            controlsLayout.setVisibility(View.INVISIBLE);
        if (overlayView != null)
            overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void sendEvent(int eventId, String[] ids, VideoEventInfo info)
    {
        new AdEventLogger().logEvent(eventId, ids[2], ids[0], ids[1], info, this);
    }

    @Override
    protected final void loadVideoUrl(String url)
    {
        String wprid = getSharedPreferences("CONFIG_PREFS", MODE_PRIVATE).getString("wprid", null);
        AdRegistry adregistry = AdRegistry.getInstance();
        RegisteredAd matchingAd = null;
        if (adregistry.ads != null && wprid != null) {
            Iterator<RegisteredAd> iterator = adregistry.ads.iterator();
            while (iterator.hasNext()) {
                RegisteredAd ad = iterator.next();
                if (ad.id != null && ad.id.equals(wprid)) {
                    matchingAd = ad;
                    break;
                }
            }
        }
        if (matchingAd != null) {
            matchingAd.url = url;
            activeSession = new AdPlayback(this, matchingAd);
            activeSession.start();
        } else {
            // No registered ad matches: load the URL in a plain WebView
            WebView webview = new WebView(this);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new ActivityWebViewClient(this));
            webview.loadUrl(url);
            rootLayout.addView(webview, 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        setUrlLoaded(true);
    }

    @Override
    protected final boolean handleError(int what, int extra)
    {
        return false;
    }

    @Override
    protected final void onPlaybackPaused()
    {
    }

    @Override
    protected final void configureWindow()
    {
        ActivityTracker.clear();
        ActivityTracker.register(this, "SVA");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected final void onCloseRequested()
    {
        if (!isAdCompleted())
            finishAd();
    }

    @Override
    protected final boolean finishIfSkipped()
    {
        boolean skipped = false;
        if (AdHelper.shouldSkipAd(this))
        {
            finishAd();
            overridePendingTransition(0, 0);
            skipped = true;
        }
        return skipped;
    }

    @Override
    protected final void clearBackground()
    {
        if (rootLayout != null)
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected final void addBlackBackground()
    {
        View view = new View(this);
        view.setBackgroundColor(Color.BLACK);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.addView(view);
    }

    @Override
    protected final void addControls()
    {
        closeButton = createCloseButton(contentContext);
        progressBar = createProgressBar(contentContext);
        countdownText = createCountdownText(contentContext, 25F);
        skipLabel = createSkipLabel(contentContext, 0, 22);
        if (controlsLayout != null)
        {
            if (closeButton != null)
                controlsLayout.addView(closeButton);
            if (progressBar != null)
                controlsLayout.addView(progressBar);
            if (countdownText != null)
                controlsLayout.addView(countdownText);
            if (skipLabel != null)
                controlsLayout.addView(skipLabel);
        }
    }

    @Override
    public final void onDismiss()
    {
        AdTimers ad = AdTimers.getInstance();
        if (ad.handler != null)
        {
            if (ad.progressTask != null)
                ad.handler.removeCallbacks(ad.progressTask);
            if (ad.reminderTask != null)
                ad.handler.removeCallbacks(ad.reminderTask);
            if (ad.timeoutTask != null)
            {
                ad.handler.removeCallbacks(ad.timeoutTask);
                ad.timeoutCancelled = true;
            }
        }
        releasePlayer();
        if (!isFinishing())
        {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected final void onPlaybackResumed()
    {
    }

    @Override
    protected final void onPlaybackStarted()
    {
    }

    @Override
    protected final void onPlaybackCompleted()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
    {
    }

    @Override
    protected final void onPlayerReleased()
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        releasePlayer();
    }

    @Override
    protected final void createPlayer()
    {
        playerPrepared = false;
        player = new PlayerHolder();
        SharedPreferences sharedpreferences = getSharedPreferences("CONFIG_PREFS", MODE_PRIVATE);
        player.setMaxPrepareTime(sharedpreferences.getLong("svmpt", 30000L));
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected final void startTimers()
    {
        if (AdTimers.getInstance().init(adData, this, player))
        {
            AdTimers timers = AdTimers.getInstance();
            if (timers.firstProgressDelay > 0)
                timers.handler.postDelayed(timers.progressTask, timers.firstProgressDelay);
            if (timers.secondProgressDelay > 0)
                timers.handler.postDelayed(timers.progressTask, timers.secondProgressDelay);
            if (timers.firstReminderDelay > 0)
            {
                timers.handler.postDelayed(timers.reminderTask, timers.firstReminderDelay);
                if (timers.secondReminderDelay > 0)
                    timers.handler.postDelayed(timers.reminderTask, timers.secondReminderDelay);
            }
            if (timers.timeoutDelay > 0 && !timers.timeoutCancelled)
                timers.handler.postDelayed(timers.timeoutTask, timers.timeoutDelay);
            setTimersStarted(true);
        } else
        {
            adData = null;
            finishAd();
        }
    }
}
