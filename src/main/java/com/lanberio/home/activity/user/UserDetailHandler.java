/*
 * Applies the user-detail fragment's loaded data on the main thread, chosen by message.what. 16
 * and 17 end a user load with success or failure, 18 binds comments, 19 binds houses, 20 sets the
 * interest grid's adapter, and 10087 polls the scroll position. Every message is dropped while the
 * fragment is not added, so late replies from background loads never touch a detached view.
 */
package com.lanberio.home.activity.user;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import java.util.List;

class UserDetailHandler extends Handler {
    final UserDetailFragment fragment;

    UserDetailHandler(UserDetailFragment userdetailfragment) {
        super();
        fragment = userdetailfragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (fragment.isAdded()) {
            switch (message.what) {
                case 16:
                    // The loading loadData showed (full page the first time, the refresh bar later) ends.
                    if (fragment.useLocalUser) {
                        // Clearing useLocalUser turns later loads into refreshes, so a later
                        // failure takes the quieter branch of case 17.
                        fragment.useLocalUser = false;
                        fragment.onLoadFinished();
                    } else {
                        fragment.onLoadFinished();
                    }
                    fragment.bindUserInfo();
                    break;
                case 17:
                    // A failed first load shows its error over the page; a failed refresh only
                    // ends the refresh bar and keeps the shown user.
                    if (fragment.useLocalUser) {
                        fragment.showLoadError((String) message.obj);
                    } else {
                        fragment.onLoadFinished();
                    }
                    break;
                case 18:
                    if (fragment.comments != null) {
                        fragment.bindComments();
                    }
                    break;
                case 19:
                    // The first argument is true when arg1 is 0, and obj must be the list of
                    // houses.
                    fragment.bindHouses(message.arg1 == 0, (List) message.obj);
                    break;
                case 20:
                    fragment.interestGrid.setAdapter((BaseAdapter) message.obj);
                    break;
                case 10087:
                    // keep polling until the scroll position settles
                    if (fragment.scrollOffset != fragment.scrollContent.getScrollY()) {
                        Handler userdetailfragmenthandler = fragment.handler;
                        Handler userdetailfragmenthandler2 = fragment.handler;
                        userdetailfragmenthandler.sendMessageDelayed(userdetailfragmenthandler2.obtainMessage(10087), 10L);
                        fragment.scrollOffset = fragment.scrollContent.getScrollY();
                    }
                    fragment.updateTitleBar(fragment.scrollOffset);
                    break;
            }
        }
    }
}
