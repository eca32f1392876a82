/*
 * Sends a click to the conversation row's onDeleteClick handler with the clicked view; the row is
 * fixed at construction.
 */
package com.lanberio.home.activity.view;

import android.view.View;

class ConversationItemInfoListener
    implements android.view.View.OnClickListener
{

    ConversationItemInfoListener( ConversationListItem_ conversationlistitem)
    {
        super();
        item = conversationlistitem;
    }
    @SuppressWarnings("static-access")
	public void onClick(View view)
    {
    	item.onDeleteClick(view);
    }

    final ConversationListItem_ item;
}
