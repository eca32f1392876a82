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
        com.b.c.b_2.a(this.activity.currentWordView).a(0.0F).a(450L).a();
        // Alpha reaches 0 over the same 450 ms.
        com.b.c.b_2.a(this.activity.currentWordView).b(0.0F).a(450L).a();
        // Lets the next selected letter be shown again.
        this.activity.animated = false;
    }
}
