/*
 * Renders one chat session row with swipe actions to pin or delete it, and opens the chat on tap.
 * bind fills avatar, name, snippet, date and unread badge from a Session. When subjectType is 1
 * the row takes a fixed customer-service look and swiping is disabled. Pin and delete taps close
 * the swipe layout and pass three integer codes to a ConversationTopCheckRunnable run through
 * CurrencyUtil.runAsync. The view fields are filled by ConversationListItem_ after inflation, so
 * bind works only once that lookup has run.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.activity.chat.adapter.ChatListAdapter;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.Session;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.common.swipedelete.SwipeLayout;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TimeUtil;
import com.lanberio.home.util.UrlBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_item_chat_msg)
public class ConversationListItem extends LinearLayout {

    @ViewById
    ViewCircularImage avatarView;
    @ViewById
    TextView nickNameView, contentView, dateView, unreadView;
    @ViewById
    SwipeLayout swipeLayout;
    @ViewById
    TextView putTopView, deleteView;
    /**
     * Set through setSwipe_refresh_layout before bind; bind hands it to the swipe layout only when
     * it is non-null.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    Session session;
    int position;
    ChatListAdapter.ItemActionListener listener;
    SwipeLayout.OnSwipeStateChangeListener swipeListener = new ConversationSwipeCallback(this);
    Handler handler = new ConversationPushHandler(this);
    private Context context;
    /**
     * Each row creates its own MessageApi with argument 0.
     */
    MessageApi apiRequest;

    /**
     * Needs swipeLayout already looked up; ConversationListItem_.onViewChanged calls this after
     * finding the views.
     */
    @AfterViews
    void bindSwipeListener() {
        swipeLayout.setOnSwipeStateChangeListener(swipeListener);
    }

    public ConversationListItem(Context context) {
        super(context);
        this.context = context;
        apiRequest = new MessageApi(0);
    }

    public void setSwipe_refresh_layout(SwipeRefreshLayout swipe_refresh_layout) {
        this.swipeRefreshLayout = swipe_refresh_layout;
    }

    public void bind(Session session, int position, ChatListAdapter.ItemActionListener listener) {
        this.session = session;
        this.listener = listener;
        this.position = position;
        // A subjectType of 1 gets the fixed customer-service avatar and name, and an empty snippet
        // is replaced by the no_history_with_cs text.
        if (session.subjectType == 1) {
            avatarView.setImageResource(R.drawable.customer_portrait);
            nickNameView.setText(R.string.custService_name);
            contentView.setText(TextUtils.isEmpty(session.snippet) ? context.getString(R.string.no_history_with_cs) : session.snippet);


            // Swiping is turned off for this row, so the pin and delete actions cannot be
            // revealed.
            swipeLayout.setSwipeEnable(false);
        } else {

            // An empty or null faceUrl shows the default header; otherwise the image loads at
            // "large" size with the same default as placeholder.
            if (TextUtils.isEmpty(session.faceUrl)) {
                avatarView.setImageResource(R.drawable.pic_default_header);
            } else {
                ImageLoaderUtil.displayImage(UrlBuilder.buildGetUrl("http://image.appsite.example/", session.faceUrl, AppConfig.tabHome, "large"), avatarView, R.drawable.pic_default_header);
            }
            nickNameView.setText(TextUtils.isEmpty(session.nickName) ? context.getString(R.string.no_set_nickname) : session.nickName);
            contentView.setText(session.snippet);
            if (swipeRefreshLayout != null) {
                swipeLayout.setSwipe_refresh_layout(swipeRefreshLayout);
            }
            swipeLayout.setSwipeEnable(true);
        }
        // Only 0 offers "set first"; any other topLevel offers the cancel text.
        if (session.topLevel == 0) {
            putTopView.setText(R.string.set_first);
        } else {
            putTopView.setText(R.string.cancel_set_first);
        }
        // The date stays blank in exactly the case where the placeholder text is shown instead of
        // a snippet.
        if (session.subjectType == 1 && TextUtils.isEmpty(session.snippet)) {
            dateView.setText("");
        } else {
            dateView.setText(session.date1);
        }

        if (session.unReadCount > 0) {
            unreadView.setVisibility(View.VISIBLE);
            // Counts above 9 use the wider background: 9 gets the single-digit one and 12 the
            // multi one. The full number is shown either way.
            if (session.unReadCount > 9) {
                unreadView.setBackgroundResource(R.drawable.ic_msg_multi_num_bg);
            } else {
                unreadView.setBackgroundResource(R.drawable.ic_msg_one_num_bg);
            }
            unreadView.setText(String.valueOf(session.unReadCount));
        } else {
            unreadView.setVisibility(View.GONE);
        }

    }

    @Click
    void onPutTopClick(View v) {
        // The swipe row closes before the action is sent so it does not stay open afterwards.
        swipeLayout.close();
        if (session.topLevel == 0) {
            // An unpinned row sends 1, 1, 4 and a pinned one sends 0, 2, 5, as limit, flag and
            // disable.
            submitAction(1, 1, 4);
        } else {
            submitAction(0, 2, 5);
        }

    }

    @Click
    void onDeleteClick(View v) {
        swipeLayout.close();
        submitAction(2, 3, 6);
    }

    private void submitAction(int limit, int flag, int disable) {
        // Each tap starts a new runnable that holds this item and the three codes.
        CurrencyUtil.runAsync(new ConversationTopCheckRunnable(this, limit, flag, disable));
    }

    @Click
    void onOpenChatClick(View v) {
        // A fast repeat tap is ignored so the chat screen is not opened twice.
        if (!TimeUtil.isFastClick(v)) {
            Intent intent = new Intent(context, ActivityChatSingle4H5.class);
            // Putting the Session as an extra requires it to be Serializable or Parcelable.
            intent.putExtra("session", session);
            context.startActivity(intent);
        }
    }

}
