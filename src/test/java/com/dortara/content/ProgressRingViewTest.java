package com.dortara.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressRingViewTest {
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ProgressRingView attachedRing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressRingView ring = new ProgressRingView(activity);
        activity.setContentView(ring);
        return ring;
    }

    @Test
    public void setProgressAnimatesToTheValue() {
        ProgressRingView ring = attachedRing();
        ring.setProgress(40F);
        idle(1000);
        assertEquals(40F, ring.animatedProgress, 0.01F);
        assertEquals(-90F + 360F, ring.startAngle, 0.01F);
    }

    @Test
    public void switchToIndeterminateStartsLoopingSegments() {
        ProgressRingView ring = attachedRing();
        idle(100);
        ring.setIndeterminate(true);
        idle(100);
        assertNotEquals(0F, ring.rotationOffset, 0.01F);
        idle(4000);
        float offset = ring.rotationOffset;
        idle(200);
        assertNotEquals(offset, ring.rotationOffset, 0.01F);
        ring.setIndeterminate(false);
        idle(2000);
        assertEquals(-90F + 360F, ring.startAngle, 0.01F);
    }
}
