/*
 * Subclass of ConversationListItem that inflates lv_item_chat_msg into itself and wires its views
 * and click handlers through the AndroidAnnotations view-change notifier. The constructor
 * registers this object on its own notifier. onFinishInflate inflates once, guarded by
 * alreadyInflated_, and then notifies, which calls onViewChanged to look views up by id, attach
 * three click listeners and bind the swipe listener. create builds an instance and calls
 * onFinishInflate itself, since a view built in code never receives that callback from a layout
 * inflater.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.common.swipedelete.SwipeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationListItem_
        extends ConversationListItem
        implements OnViewChangedListener
{

    /**
     * Blocks a second inflation when onFinishInflate runs both from create and from a layout
     * inflater.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConversationListItem_(Context context) {
        super(context);
        registerViewListener();
    }

    public static ConversationListItem create(Context context) {
        ConversationListItem_ temp = new ConversationListItem_(context);
        temp.onFinishInflate();
        return temp;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_item_chat_msg, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewLookup(this));
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The static current notifier is swapped so registration lands on this instance's
        // notifier, then restored so other objects are not affected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public void onViewChanged(HasViews hasViews) {
        putTopView = ((TextView) hasViews.findViewById(R.id.putTopTv));
        contentView = ((TextView) hasViews.findViewById(R.id.tv_chat_content));
        swipeLayout = ((SwipeLayout) hasViews.findViewById(R.id.swipeLayout));
        deleteView = ((TextView) hasViews.findViewById(R.id.deleteTv));
        nickNameView = ((TextView) hasViews.findViewById(R.id.tv_chat_user_nick_name));
        dateView = ((TextView) hasViews.findViewById(R.id.tv_chat_msg_date));
        avatarView = ((ViewCircularImage) hasViews.findViewById(R.id.iv_chat_user_face));
        unreadView = ((TextView) hasViews.findViewById(R.id.tv_unread_msg_num));

        {
            // Each listener is attached only when its view was actually found.
            View view = hasViews.findViewById(R.id.ll_item_chat_msg);
            if (view != null) {
                view.setOnClickListener(new ConversationItemClickListener(this));
            }
        }

        {
            if (putTopView != null) {
                putTopView.setOnClickListener(new ConversationItemFavoriteListener(this));
            }
        }

        {
            if (deleteView != null) {
                deleteView.setOnClickListener(new ConversationItemInfoListener(this));
            }
        }

        // Runs last, after swipeLayout has been assigned above.
        bindSwipeListener();
    }

}
