/*
 * Forwards a click to the conversation row's put-on-top handler with the clicked view, and keeps
 * no state of its own.
 */
package com.lanberio.home.activity.view;

import android.view.View;

class ConversationItemFavoriteListener
    implements android.view.View.OnClickListener
{

    ConversationItemFavoriteListener( ConversationListItem_ conversationlistitem)
    {
        super();
        item = conversationlistitem;
    }

    @SuppressWarnings("static-access")
	public void onClick(View view)
    {
    	item.onPutTopClick(view);
    }

    final ConversationListItem_ item;
}
