package com.lanberio.home.activity.me;

class DistrictHideRunnable implements Runnable {
    final SelectDistrict activity;

    DistrictHideRunnable(SelectDistrict activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Animate the current letter view away over 450 ms
        com.nineoldandroids.view.ViewPropertyAnimator.animate(this.activity.currentWordView).scaleX(0.0F).setDuration(450L).start();
        // Scales the height to 0 alongside the first animation, both over 450 ms.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(this.activity.currentWordView).scaleY(0.0F).setDuration(450L).start();
        // Clearing the flag lets the next letter show the view again.
        this.activity.initialized = false;
    }
}
