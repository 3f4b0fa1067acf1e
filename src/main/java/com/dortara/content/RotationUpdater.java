package com.dortara.content;

import android.animation.ValueAnimator;

final class RotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ProgressRingView view;
    RotationUpdater(ProgressRingView view) { this.view = view; }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.startAngle = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
