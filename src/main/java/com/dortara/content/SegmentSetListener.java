package com.dortara.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SegmentSetListener extends AnimatorListenerAdapter {
    final ProgressRingView view;
    boolean cancelled;
    SegmentSetListener(ProgressRingView view) { this.view = view; }
    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            view.startAnimation();
        }
    }
}
