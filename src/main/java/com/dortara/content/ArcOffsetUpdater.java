package com.dortara.content;

import android.animation.ValueAnimator;

final class ArcOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ProgressRingView view;
    ArcOffsetUpdater(ProgressRingView view) { this.view = view; }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.rotationOffset = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
