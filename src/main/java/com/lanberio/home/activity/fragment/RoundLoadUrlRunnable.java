package com.lanberio.home.activity.fragment;

import com.lanberio.home.web.WebPageLauncher;

/**
 * Opens a URL from the page's script bridge in a new web page screen.
 */
class RoundLoadUrlRunnable implements Runnable {
    final RoundFragment.JsBridge jsBridge;
    final String url;

    RoundLoadUrlRunnable(RoundFragment.JsBridge jsBridge, String url) {
        this.jsBridge = jsBridge;
        this.url = url;
    }

    @Override
    public void run() {
        WebPageLauncher.launch(jsBridge.roundFragment.getActivity(), url, "", true);
    }
}
