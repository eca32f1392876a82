/*
 * Handles clicks on the tab views: each view's tag holds a Boolean checked flag, and only an
 * unchecked tab acts, moving the ViewPager to page 0, 1 or 2 by view id.
 */
package com.lanberio.home.activity.chat;

import android.view.View;

import com.lanberio.home.R;

class TabClickListener implements View.OnClickListener
{
    final ActivityChatSingle4H5 activity;

    TabClickListener(ActivityChatSingle4H5 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The cast unboxes the tag, so every view given this listener needs a Boolean tag set, or
        // the click throws.
        boolean isChecked = (boolean)v.getTag();
        if (!isChecked)
        {
            switch (v.getId())
            {
                case R.id.indent:
                    activity.viewPager.setCurrentItem(0);
                    break;
                case R.id.personal:
                    activity.viewPager.setCurrentItem(1);
                    break;
                case R.id.chitchat:
                    activity.viewPager.setCurrentItem(2);
                    break;
                // Any other unchecked view asks the chat fragment to hide the keyboard with a
                // message from the activity's handler.
                default:
                    activity.chatFragment.onHideKeyboardMessage(0, activity.handler.obtainMessage(15));
                    break;
            }

        }
    }
}
