/*
 * Shows the fragment's loading indicator when message.what is 1 and hides it for any other value.
 * Returning false lets the Handler still process the message itself.
 */
package com.lanberio.home.activity.chat.fragment;

import android.os.Handler;
import android.os.Message;

class ChatHandlerCallback implements Handler.Callback {

    final ChatFragmentNative chatFragment;

    ChatHandlerCallback(ChatFragmentNative fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            this.chatFragment.showLoading();
        } else {
            this.chatFragment.hideLoading();
        }
        return false;
    }
}
