/*
 * Turns result codes posted by background work into effects for one conversation row, on the
 * thread whose looper this handler was created on. Codes 1 and 2 set the session's topLevel to 1
 * or 0 and then notify the listener with the row position. Code 3 reports a deletion, and codes 4
 * to 6 each show a short failure toast. Any other code does nothing beyond the base dispatch.
 */
package com.lanberio.home.activity.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanberio.home.R;

class ConversationPushHandler extends Handler
{

    ConversationPushHandler( ConversationListItem item)
    {
        super();
        listItem = item;
    }

    public void dispatchMessage(Message message)
    {
        // The base dispatch runs first, so any posted callback or handleMessage logic finishes
        // before the switch.
        super.dispatchMessage(message);
        switch(message.what)
        {
        case 1:
        	listItem.session.topLevel = 1;
        	listItem.listener.onItemClick(listItem.position);
        	break;
        case 2:
        	listItem.session.topLevel = 0;
        	listItem.listener.onItemLongClick(listItem.position);
        	break;
        case 3:
        	listItem.listener.onItemDelete(listItem.position);
        	break;
        case 4:
        	Toast.makeText(listItem.getContext(), listItem.getResources().getString(R.string.chat_push_top_failure), Toast.LENGTH_SHORT).show();
        	break;
        case 5:
        	Toast.makeText(listItem.getContext(), listItem.getResources().getString(R.string.chat_push_cancel_failure), Toast.LENGTH_SHORT).show();
        	break;
        case 6:
        	Toast.makeText(listItem.getContext(), listItem.getResources().getString(R.string.chat_delete_failure), Toast.LENGTH_SHORT).show();
        	break;
        }
    }

    final ConversationListItem listItem;
}
