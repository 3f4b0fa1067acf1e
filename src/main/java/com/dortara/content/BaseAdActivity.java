package com.dortara.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Screen that plays a video ad: lays out its views, runs the player and
 * calls its subclass's hooks at each step.
 */
public abstract class BaseAdActivity extends Activity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {
    RelativeLayout      rootLayout;
    RelativeLayout      controlsLayout;
    View                overlayView;
    Button              closeButton;
    ProgressRingView    progressBar;
    TextView            countdownText;
    TextView            skipLabel;
    Context             contentContext;
    PlayerHolder        player;
    boolean             playerPrepared;
    Bundle              adData;

    private boolean     urlLoaded, completed, timersStarted;

    protected abstract SurfaceView createSurfaceView(RelativeLayout.LayoutParams layoutparams);
    protected abstract void onSetup();
    protected abstract void hideControls(int visibility);
    protected abstract void sendEvent(int eventId, String[] ids, VideoEventInfo info);
    protected abstract void loadVideoUrl(String url);
    protected abstract boolean handleError(int what, int extra);
    protected abstract void onPlaybackPaused();
    protected abstract void configureWindow();
    protected abstract void onCloseRequested();
    protected abstract boolean finishIfSkipped();
    protected abstract void clearBackground();
    protected abstract void addBlackBackground();
    protected abstract void addControls();
    protected abstract void onPlaybackResumed();
    protected abstract void onPlaybackStarted();
    protected abstract void onPlaybackCompleted();
    protected abstract void onPlayerReleased();
    protected abstract void createPlayer();
    protected abstract void startTimers();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adData = getIntent().getExtras();
        contentContext = this;
        configureWindow();
        if (finishIfSkipped()) {
            return;
        }
        rootLayout = new RelativeLayout(this);
        addBlackBackground();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlayView = createSurfaceView(params);
        if (overlayView != null) {
            rootLayout.addView(overlayView, params);
            ((SurfaceView) overlayView).getHolder().addCallback(this);
        }
        controlsLayout = new RelativeLayout(this);
        rootLayout.addView(controlsLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addControls();
        setContentView(rootLayout);
        createPlayer();
        if (adData != null && adData.getString("url") != null) {
            loadVideoUrl(adData.getString("url"));
        }
        startTimers();
        onSetup();
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        playerPrepared = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        mediaplayer.start();
        sendEvent(301, ids(), null);
        onPlaybackStarted();
        clearBackground();
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        sendEvent(302, ids(), null);
        hideControls(View.INVISIBLE);
        onPlaybackCompleted();
        finishAd();
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        if (!handleError(what, extra)) {
            sendEvent(303, ids(), null);
            finishAd();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && playerPrepared && player.isPlaying()) {
            player.pause();
            onPlaybackPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && playerPrepared && !player.isPlaying() && !completed) {
            player.start();
            onPlaybackResumed();
        }
    }

    @Override
    public void onBackPressed() {
        closeRequested();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    private void closeRequested() {
        sendEvent(305, ids(), null);
        onCloseRequested();
    }

    /** The event ids of the ad: unit, placement, network. */
    final String[] ids() {
        String[] ids = adData != null ? adData.getStringArray("ids") : null;
        return ids != null ? ids : new String[3];
    }

    final void setUrlLoaded(boolean loaded) {
        urlLoaded = loaded;
    }

    final void setTimersStarted(boolean started) {
        timersStarted = started;
    }

    final boolean isAdCompleted() {
        return completed;
    }

    final void finishAd() {
        if (!completed) {
            completed = true;
            releasePlayer();
            finish();
        }
    }

    final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            onPlayerReleased();
        }
    }

    final Button createCloseButton(Context ctx) {
        Button button = new Button(ctx);
        button.setText("Close");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(params);
        button.setVisibility(View.INVISIBLE);
        button.setOnClickListener(v -> closeRequested());
        return button;
    }

    final ProgressRingView createProgressBar(Context ctx) {
        ProgressRingView ring = new ProgressRingView(ctx);
        int size = (int) (48 * ctx.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ring.setLayoutParams(params);
        ring.setIndeterminate(true);
        return ring;
    }

    final TextView createCountdownText(Context ctx, float textSize) {
        TextView text = new TextView(ctx);
        text.setTextSize(textSize);
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        text.setLayoutParams(params);
        return text;
    }

    final TextView createSkipLabel(Context ctx, int padding, int textSize) {
        TextView label = new TextView(ctx);
        label.setText("Skip");
        label.setTextSize(textSize);
        label.setTextColor(Color.WHITE);
        label.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        label.setLayoutParams(params);
        label.setOnClickListener(v -> closeRequested());
        return label;
    }
}
