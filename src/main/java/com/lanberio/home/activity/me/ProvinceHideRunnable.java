package com.lanberio.home.activity.me;

class ProvinceHideRunnable implements Runnable {
    final SelectProvince activity;

    ProvinceHideRunnable(SelectProvince activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Animate the current letter view away over 450 ms
        com.nineoldandroids.view.ViewPropertyAnimator.animate(this.activity.currentWordView).scaleX(0.0F).setDuration(450L).start();
        // The height scale reaches 0 over the same 450 ms.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(this.activity.currentWordView).scaleY(0.0F).setDuration(450L).start();
        // Lets the next selected letter be shown again.
        this.activity.animated = false;
    }
}
