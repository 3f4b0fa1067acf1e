package com.dortara.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    public static class DismissibleActivity extends Activity implements Dismissible {
        boolean dismissed;
        @Override
        public void onDismiss() { dismissed = true; }
    }

    @Test
    public void dismissesByKeyAndFinishesAll() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        DismissibleActivity dismissible = Robolectric.buildActivity(DismissibleActivity.class).setup().get();
        ActivityTracker.clear();
        ActivityTracker.register(plain, "A");
        ActivityTracker.register(dismissible, "D");
        ActivityTracker.finishActivity("D", true);
        assertTrue(dismissible.dismissed);
        assertFalse(dismissible.isFinishing());
        ActivityTracker.getInstance().finishAll();
        assertTrue(plain.isFinishing());
        ActivityTracker.register(dismissible, "D");
        ActivityTracker.clear();
        dismissible.dismissed = false;
        ActivityTracker.finishActivity("D", true);
        assertFalse(dismissible.dismissed);
    }
}
