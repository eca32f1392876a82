/*
 * Handles the chat activity's text callbacks: one shows a DebookFragment carrying the given policy
 * string over the activity's layout, and the others write nick, title and time strings into the
 * activity's header views. It keeps the activity and reads its views and session directly each
 * time a callback fires.
 */
package com.lanberio.home.activity.chat;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.lanberio.home.R;
import com.lanberio.home.activity.fragment.DebookFragment;

class ChatActionHandler implements ActivityChatSingle4H5.ChatTextListener
{
    final ActivityChatSingle4H5 activity;

    ChatActionHandler(ActivityChatSingle4H5 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextA(String policy)
    {
        DebookFragment fragment = new DebookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("policy", policy);
        fragment.setArguments(bundle);
        // The fragment is added over R.id.relativeLayout rather than replacing it, with an enter
        // animation and no exit one; commitAllowingStateLoss lets the commit run even after the
        // activity saved its state, though the change may then be lost on restore.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.browse_house_dialog_enter, 0);
        transaction.add(R.id.relativeLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTextB(String nick)
    {
        // An empty nick falls back to the session nickname, and if that is empty too, to the
        // no_set_nickname string.
        if (TextUtils.isEmpty(nick))
        {
            activity.nameText.setText(TextUtils.isEmpty(activity.session.nickName) ? activity.getString(R.string.no_set_nickname) : activity.session.nickName);
        }
        else
        {
            activity.nameText.setText(nick);
        }
    }

    @Override
    public void onTextC(String title)
    {
        // An empty title is ignored so the current one stays; onTextD instead writes whatever it
        // gets, empty included.
        if (!TextUtils.isEmpty(title))
        {
            activity.titleText.setText(title);
        }
    }

    @Override
    public void onTextD(String title)
    {
        activity.timeText.setText(title);
    }
}
