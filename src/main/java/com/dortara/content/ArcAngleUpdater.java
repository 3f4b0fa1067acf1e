/*
 * Drives the second phase of an indeterminate ring segment by moving the arc's start each frame
 * while keeping its end fixed.
 */
package com.dortara.content;

import android.animation.ValueAnimator;

final class ArcAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final float             angleBase;
    final float             angleOffset;
    final ProgressRingView  view;
    ArcAngleUpdater(ProgressRingView view, float base, float offset) { this.view = view; angleBase = base; angleOffset = offset; }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.startAngle = (Float) animator.getAnimatedValue();
        // Start plus sweep always equals base plus offset, e.g. base 285 and offset -90 keep the
        // arc's end at 195 degrees as the start advances, so the arc shrinks.
        view.sweepAngle = angleBase - view.startAngle + angleOffset;
        view.invalidate();
    }
}
