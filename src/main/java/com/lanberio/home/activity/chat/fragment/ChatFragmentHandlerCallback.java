/*
 * Handler callback that hides the owner's fragment load dialog for message 0 and shows it for
 * message 1; other what values do nothing.
 */
package com.lanberio.home.activity.chat.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.util.DialogManager;

class ChatFragmentHandlerCallback implements Handler.Callback {

    final IndentClickListener owner;

    ChatFragmentHandlerCallback(IndentClickListener param)
    {
        super();
        this.owner= param;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what)
        {
            case 0:
                DialogManager.hideFragment(owner.fragment.loadDialog, owner.fragment.getChildFragmentManager());
                break;

            case 1:
                owner.fragment.showLoadDialog();
                break;
        }
        // Returning false lets the Handler still run its own handleMessage afterward.
        return false;
    }
}
