/*
 * On each frame of a NineOldAndroids ValueAnimator, scales the GuideFragment's imageView to the
 * animated value, the same on both axes.
 */
package com.lanberio.home.activity.fragment;

class GuideAnimationUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final GuideFragment fragment;

    GuideAnimationUpdateListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The cast assumes the animator was built with float values; an int animator would throw
        // ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setScaleX(this.fragment.imageView, value);
        com.nineoldandroids.view.ViewHelper.setScaleY(this.fragment.imageView, value);
    }
}
