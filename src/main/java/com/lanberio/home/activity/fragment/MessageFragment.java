/*
 * Shows the current user's chat sessions in a pull-to-refresh list. loadSessions starts an
 * asynchronous ContentResolver query on the thread table, filtered by the user's id and sorted by
 * topLevel, then date, both descending. SessionQueryHandler turns the cursor into Session objects
 * for the ChatListAdapter. onCreate registers message, session and data listeners with
 * ConfigManager. onDetach resets the chat and session state there and removes the data listener.
 */
package com.lanberio.home.activity.fragment;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.base.BaseLayout;
import com.lanberio.home.activity.chat.adapter.ChatListAdapter;
import com.lanberio.home.bean.Session;
import com.lanberio.home.common.PullToRefreshListView.PullToRefreshLayout;
import com.lanberio.home.common.PullToRefreshListView.PullableListView;
import com.lanberio.home.state.ConfigManager;
import com.lanberio.home.provider.Contract;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment1
{
  ChatListAdapter adapter;
  long lastSessionId = -1L;

  int pageIndex = 0;
 
  PullToRefreshLayout refreshLayout;
  boolean refreshing = false;
  boolean loading = false;
  private PullableListView listView;

  /**
   * Raised on every loadSessions call and used as the query token, so older queries that finish
   * late are recognised and their results discarded.
   */
  private int queryToken = 1;
  private View emptyView;
  MessageCenterFragment.TabSwitchListener tabListener;
  private MessageFragment.SessionQueryHandler queryHandler;
  boolean firstLoad = true;

  private ConfigManager dataManager;
  String loadErrorText;
  String loadAllText;

  Handler handler = new MessageFragmentHandler(this);

  PullToRefreshLayout.OnRefreshListener refreshListener = new MessageFragmentRefreshListener(this);

  private AbsListView.OnScrollListener scrollListener = new MessageFragmentScrollListener(this);
  private ConfigManager.SessionListener sessionChangeListener = new MessageSessionListener(this);
  private ConfigManager.DataListener dataChangeListener = new MessageFragmentScrollCountListener(this);
  private ConfigManager.MessageListener messageListener = new MessageReceiveListener(this);
  private BaseLayout.BaseLayoutCallback headListener = new MessageFragmentRetryListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    this.dataManager = ConfigManager.getInstance();
    setContentLayout(R.layout.view_home_chat, 5);
    // Added once per fragment instance; onDetach removes the data listener.
    this.dataManager.addMessageListener(this.messageListener);
    this.dataManager.addSessionListener(this.sessionChangeListener);
    this.dataManager.addDataListener(this.dataChangeListener);

    setBaseLayoutCallback(this.headListener);

    // Both strings are read while attached in onCreate, so later callbacks do not need a context
    // to show them.
    this.loadAllText = getResources().getString(R.string.loading_all);
    this.loadErrorText = getResources().getString(R.string.loading_connect_error);
  }

  @Override
  protected void initViews(View view) {
    // Views are wired only while attached, since the adapter takes the activity as its context.
    if (isAdded())
      initListView(view);
  }

  @Override
  public void onDetach()
  {
    this.dataManager.resetChatState();
    this.dataManager.resetSessionState();
    this.dataManager.removeDataListener(this.dataChangeListener);
    super.onDetach();
  }

  /**
   * A session load has ended, so a later empty result may query the stored sessions again.
   */
  final void finishLoad() {
    this.loading = false;
  }

  public void setTabListener(MessageCenterFragment.TabSwitchListener listener) {
    this.tabListener = listener;
  }

  public void initListView(View view) {
    this.listView = ((PullableListView)view.findViewById(R.id.lv_chat_msg_list_view));
    this.refreshLayout = ((PullToRefreshLayout)view.findViewById(R.id.pullToRefreshView));
    this.emptyView = view.findViewById(R.id.empty_view);
    // The empty view appears whenever the adapter has no sessions.
    this.listView.setEmptyView(this.emptyView);
    this.adapter = new ChatListAdapter(getActivity());
    this.listView.setAdapter(this.adapter);
    this.listView.setPullMethodType(2);
    this.refreshLayout.setOnRefreshListener(this.refreshListener);
    this.listView.setOnScrollListener(this.scrollListener);
  }

  final void loadSessions() {
    this.refreshLayout.setLoadText(this.loadErrorText);

    if (this.queryHandler == null) {
      // Created on first use and reused afterwards; getActivity() must be non-null at that point.
      this.queryHandler = new MessageFragment.SessionQueryHandler(getActivity().getContentResolver());
    }
    this.loading = true;
    this.queryToken += 1;
    // AppConfig.currentUser must be set, or this line throws NullPointerException before the query
    // starts.
    String[] selectionArgs = { String.valueOf(AppConfig.currentUser._id) };
    // The token is also passed as the cookie, but onQueryComplete compares only the token.
    this.queryHandler.startQuery(this.queryToken, Integer.valueOf(this.queryToken), Contract.ThreadContract.Uri, null, "chatMeId=?", selectionArgs, "topLevel desc ,date desc ");
  }

  private final class SessionQueryHandler extends AsyncQueryHandler
  {
    public SessionQueryHandler(ContentResolver cr)
    {
      super(cr);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor)
    {
      // Only the latest query's result is used.
      if (token == MessageFragment.this.queryToken) {
        // If the user logged out while the query ran, or no cursor came back, the list keeps its
        // old sessions.
        if ((AppConfig.currentUser != null) && (cursor != null)) {
          List<Session> sessions = new ArrayList<>();

          while (cursor.moveToNext()) {
            // Rows arrive in topLevel-then-date order, and the list keeps that order.
            sessions.add(Session.CreateFromCursor(cursor));
          }

          MessageFragment.this.adapter.setSessions(sessions);
        }

        if (cursor != null) {
          cursor.close();
        }
      }
    }
  }
}
