/*
 * Click listener that passes the clicked view on to onShareWeChatClick of the share activity,
 * holding only that activity reference.
 */
package com.lanberio.home.activity.order;

import android.view.View;

class CommentShareWeChatClickListener implements View.OnClickListener {
    private final ActivityCommentShare_ owner;

    CommentShareWeChatClickListener(ActivityCommentShare_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onShareWeChatClick(view);
    }
}
