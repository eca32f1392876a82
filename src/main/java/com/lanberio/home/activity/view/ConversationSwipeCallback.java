/*
 * Both the open and close callbacks of the swipe layout are empty, so swiping a conversation row
 * triggers no action here.
 */
package com.lanberio.home.activity.view;

import com.lanberio.home.common.swipedelete.SwipeLayout;

class ConversationSwipeCallback
    implements SwipeLayout.SwipeListener
{

    ConversationSwipeCallback( ConversationListItem item)
    {
        super();
        this.item = item;
    }

    public void onClose( Object obj)
    {
        
    }

    public void onOpen( Object obj)
    {
    }

    final ConversationListItem item;
}
