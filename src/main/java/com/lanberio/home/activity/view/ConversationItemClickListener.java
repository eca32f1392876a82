/*
 * Forwards a click on a conversation row to the row's open-chat handler and passes along the
 * clicked view.
 */
package com.lanberio.home.activity.view;

import android.view.View;

class ConversationItemClickListener
    implements android.view.View.OnClickListener
{

    ConversationItemClickListener(ConversationListItem_ item2)
    {
        super();
        item = item2;
    }

    @SuppressWarnings("static-access")
	public void onClick(View view)
    {
    	item.onOpenChatClick(view);
    }

	final ConversationListItem_ item;
}
