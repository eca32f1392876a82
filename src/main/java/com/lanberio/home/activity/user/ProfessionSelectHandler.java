/*
 * Handles message 17 on the main thread once the profession load has finished. A null list shows
 * the no-network error; otherwise the content view appears and the list view gets a new
 * ProfessionAdapter over the loaded professions. Other message codes are ignored.
 */
package com.lanberio.home.activity.user;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.activity.user.select.ProfessionAdapter;

class ProfessionSelectHandler extends Handler {
    final ProfessionSelectActivity activity;

    ProfessionSelectHandler(ProfessionSelectActivity professionselectactivity) {
        super();
        activity = professionselectactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 17:
                if (activity.professions == null) {
                    activity.setErrorInfo(activity.getString(R.string.no_network));
                } else {
                    activity.showContent();
                    activity.professionListView.setAdapter(new ProfessionAdapter(activity, activity.professions));
                }
                break;
        }
    }
}
