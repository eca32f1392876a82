/*
 * Shrinks activity.currentWordView to zero on both axes over 450 ms, using two separate
 * animations, and clears activity.initialized at once rather than when the animation ends.
 */
package com.lanberio.home.activity.me;

class SelectCityHideRunnable implements Runnable {
    final SelectCity activity;

    SelectCityHideRunnable(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.currentWordView).scaleX(0.0F).setDuration(450L).start();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.currentWordView).scaleY(0.0F).setDuration(450L).start();
        activity.initialized = false;
    }
}
