/*
 * Opens ActivityBrowEvent_ for a URL received through the H5 bridge. It passes the URL as
 * "eventUrl", an empty "title", and "useWebTitle" set to true, and starts the activity from the
 * bridge's fragment.
 */
package com.lanberio.home.activity.chat.fragment;

import android.content.Intent;

import com.lanberio.home.activity.browse.ActivityBrowEvent_;

class EventBrowseLauncher implements Runnable {

    final NotificationFragmentH5.JsBridge jsBridge;
    final String eventUrl;

    EventBrowseLauncher(NotificationFragmentH5.JsBridge jsBridge, String eventUrl) {
        this.jsBridge = jsBridge;
        this.eventUrl = eventUrl;
    }

    @Override
    public void run() {
        Intent intent = new Intent(jsBridge.fragment.getActivity(), ActivityBrowEvent_.class);
        intent.putExtra("eventUrl", eventUrl);
        intent.putExtra("title", "");
        intent.putExtra("useWebTitle", true);
        jsBridge.fragment.startActivity(intent);
    }
}
