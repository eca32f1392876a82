/*
 * Reacts to page selection in the activity's ViewPager by highlighting the matching tab, running
 * the listener kept for page 0, and asking the chat fragment to hide the keyboard; the scroll
 * callbacks do nothing.
 */
package com.lanberio.home.activity.chat;

import android.os.Message;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{

    final ActivityChatSingle4H5 activity;

    PageChangeListener(ActivityChatSingle4H5 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        activity.highlightTab(position);
        // Moving to page 0 has the order fragment load the order status again.
        if (position == 0)
        {
            if (activity.indentListener != null)
            {
                activity.indentListener.onAction();
            }
        }

        if (activity.chatFragment != null)
        {
            // Sent on every page change, not only when leaving one page; the message has no target
            // handler, what 15 and both args 1.
            activity.chatFragment.onHideKeyboardMessage(1, Message.obtain(null, 15, 1, 1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }
}
