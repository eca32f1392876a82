package com.lanberio.home.activity.me;

/**
 * Fades and shrinks the letter overlay over 450 ms and clears the initialized flag.
 */
class SelectCityHideRunnable implements Runnable {
    final SelectCity activity;

    SelectCityHideRunnable(SelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.b.c.b_2.a(activity.currentWordView).a(0.0F).a(450L).a();
        com.b.c.b_2.a(activity.currentWordView).b(0.0F).a(450L).a();
        activity.initialized = false;
    }
}
