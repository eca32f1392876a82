/*
 * Handler for message center updates that acts only while the fragment is added. Messages 1 and 2
 * both rebuild the tabs and invalidate root. Message 3 checks the notification tab and calls
 * setNotificationRead(false) on dataManager. Other what values are ignored.
 */
package com.lanberio.home.activity.fragment;

import android.os.Handler;
import android.os.Message;

class MessageCenterHandler extends Handler {
    final MessageCenterFragment messageCenterFragment;

    MessageCenterHandler(MessageCenterFragment fragment) {
        messageCenterFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;

        if (messageCenterFragment.isAdded()) {
            switch (what) {
                case 1:
                    messageCenterFragment.updateTabs();
                    // root may not exist yet, and the redraw is then skipped; postInvalidate is
                    // also allowed off the UI thread.
                    if (messageCenterFragment.root != null) {
                        messageCenterFragment.root.postInvalidate();
                    }
                    break;
                case 2:
                    messageCenterFragment.updateTabs();
                    if (messageCenterFragment.root != null) {
                        messageCenterFragment.root.postInvalidate();
                    }
                    break;
                case 3:
                    messageCenterFragment.notificationTab.setChecked(true);
                    messageCenterFragment.dataManager.setNotificationRead(false);
                    break;
            }
        }
    }
}
