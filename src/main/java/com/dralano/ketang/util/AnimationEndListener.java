/*
 * All four Animator.AnimatorListener callbacks are empty, so a subclass overrides just the ones it
 * needs.
 */
package com.dralano.ketang.util;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing; override onAnimationEnd.
 */
public class AnimationEndListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
