/*
 * Sends one top-or-delete request for the session's chat user, with type passed through unchanged.
 * It reports the boolean outcome to the row's handler as an empty message: successWhat on true,
 * failureWhat on false.
 */
package com.lanberio.home.activity.view;

class ConversationTopCheckRunnable
    implements Runnable
{

    ConversationTopCheckRunnable( ConversationListItem item, int type, int successWhat, int failureWhat)
    {
        super();
        this.item = item;
        this.type = type;
        this.successWhat = successWhat;
        this.failureWhat = failureWhat;
    }

    public void run()
    {
        boolean istopset = item.apiRequest.topAndDeleteSession(item.session.chatUserId, type);
        if(istopset)
            item.handler.sendEmptyMessage(successWhat);
        else
            item.handler.sendEmptyMessage(failureWhat);
    }

    final ConversationListItem item;
    final int successWhat;
    final int failureWhat;
    final int type;
}
