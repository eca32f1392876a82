/*
 * On each animation frame, reads the ScoreFrame the animator produced. It copies the frame's angle
 * into the panel's tickSweep and its value, as text, into scoreText, then asks the panel to
 * refresh.
 */
package com.lanberio.home.activity.me.zmxy;

import android.animation.ValueAnimator;

class PanelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SesameCreditPanel panel;

    PanelAnimatorUpdateListener(SesameCreditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ScoreFrame frame = (ScoreFrame) animator
                .getAnimatedValue();
        this.panel.tickSweep = frame.getCurrentAngle();
        this.panel.scoreText = String
                .valueOf(frame.getCurrentValue());
        this.panel.refresh();
    }
}
