/*
 * Copies each animated progress value into the ring view's animatedProgress and redraws, so onDraw
 * grows the arc toward the target.
 */
package com.dortara.content;

import android.animation.ValueAnimator;

final class ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ProgressRingView view;
    ProgressUpdater(ProgressRingView view) { this.view = view; }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.animatedProgress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
