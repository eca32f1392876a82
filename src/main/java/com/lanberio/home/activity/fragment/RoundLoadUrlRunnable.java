/*
 * Runnable that calls WebPageLauncher.startBrowseEvent with the round fragment's activity, url, an
 * empty string and true.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.chat.WebPageLauncher;

class RoundLoadUrlRunnable implements Runnable {
    final RoundFragment.JsBridge jsBridge;
    final String url;

    RoundLoadUrlRunnable(RoundFragment.JsBridge jsBridge, String url) {
        this.jsBridge = jsBridge;
        this.url = url;
    }

    @Override
    public void run() {
        WebPageLauncher.startBrowseEvent(jsBridge.roundFragment.getActivity(), url, "", true);
    }
}
