/*
 * Sends the fragment's check-in and check-out strings through MessageApi.setOrderConsultDate; the
 * strings are read when run() executes, not at construction.
 */
package com.lanberio.home.activity.browse.fragment;

import com.lanberio.home.api.MessageApi;

class DateFilterLoadTask implements Runnable {
    final HouseFilterDateFragment host;

    DateFilterLoadTask(HouseFilterDateFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        new MessageApi(0).setOrderConsultDate(host.startDateStr, host.endDateStr);
    }
}
