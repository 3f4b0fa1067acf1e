/*
 * Animator listener that setProgress attaches to each progress animation, keeping the target value
 * and walking the view's listeners when it ends.
 */
package com.dortara.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressEndListener extends AnimatorListenerAdapter {
    final float             target;
    final ProgressRingView  view;
    ProgressEndListener(ProgressRingView view, float target) { this.view = view; this.target = target; }
    @Override
    public final void onAnimationEnd(Animator animator) {
        for (Object listener : view.listeners) {}
    }
}
