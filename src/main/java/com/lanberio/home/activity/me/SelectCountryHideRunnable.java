/*
 * Shrinks activity.currentWordView to zero on X and Y over 450 ms with two separate animations,
 * and clears activity.initialized immediately rather than when the animation ends.
 */
package com.lanberio.home.activity.me;

class SelectCountryHideRunnable implements Runnable {
    final SelectCountry activity;

    SelectCountryHideRunnable(SelectCountry activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.currentWordView).scaleX(0.0F).setDuration(450L).start();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.currentWordView).scaleY(0.0F).setDuration(450L).start();
        activity.initialized = false;
    }
}
