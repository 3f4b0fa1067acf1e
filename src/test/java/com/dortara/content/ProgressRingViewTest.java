package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ProgressRingViewTest {
    @Test
    public void progressAnimatesAndModeSwitchRestartsAnimation() {
        ShadowChoreographer.setPaused(false);
        ProgressRingView ring = new ProgressRingView(RuntimeEnvironment.getApplication());
        ring.setProgress(40F);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(40F, ring.animatedProgress, 0.01F);
        ring.setIndeterminate(true);
        assertEquals(15F, ring.sweepAngle, 0.01F);
        ring.setIndeterminate(false);
        assertEquals(-90F, ring.startAngle, 0.01F);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(270F, ring.startAngle, 0.01F);
        assertEquals(40F, ring.animatedProgress, 0.01F);
    }
}
