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
        com.b.c.b_2.a(this.activity.currentWordView).a(0.0F).a(450L).a();
        // Fades alpha to 0 alongside the first animation, both over 450 ms.
        com.b.c.b_2.a(this.activity.currentWordView).b(0.0F).a(450L).a();
        // Clearing the flag lets the next letter show the view again.
        this.activity.initialized = false;
    }
}
