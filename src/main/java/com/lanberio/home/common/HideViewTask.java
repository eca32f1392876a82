/*
 * Makes an AddAndSubView's progressBar invisible when run, keeping the space it takes in the
 * layout.
 */
package com.lanberio.home.common;

import android.view.View;

class HideViewTask implements Runnable {
    final AddAndSubView view;

    HideViewTask(AddAndSubView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.progressBar.setVisibility(View.INVISIBLE);
    }
}
