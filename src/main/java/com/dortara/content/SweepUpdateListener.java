/*
 * During indeterminate animation, sets the ring view's sweep angle to each animated value and
 * redraws, lengthening the segment's arc.
 */
package com.dortara.content;

import android.animation.ValueAnimator;

final class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressRingView view;
    SweepUpdateListener(ProgressRingView view) { this.view = view; }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.sweepAngle = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
