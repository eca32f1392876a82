/*
 * Hosts the message center: a ViewPager of pages with a matching radio tab group, a cursor and
 * red-dot badges for the chat, round and notification tabs. updateTabs builds the pager only while
 * a user is logged in. Otherwise it covers the screen with a loading view and removes the page
 * fragments. switchTab decides which badges to show from the pending flags and mirrors the round
 * and notification unread state into ConfigManager. applyPendingTab checks a pending tab once the
 * fragment becomes visible.
 */
package com.lanberio.home.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment1;
import com.lanberio.home.activity.fragment.adapter.MessageCenterAdapter;
import com.lanberio.home.activity.view.LoadingViewFactory;
import com.lanberio.home.activity.view.TabCursor;
import com.lanberio.home.common.RadioButtonWithRedDot;
import com.lanberio.home.state.ConfigManager;

public class MessageCenterFragment
    extends BaseFragment1
{
  public static final int ACTION_SWITCH_TO_LIST = 1;
  public static final int ACTION_SWITCH_TO_NOLOGIN = 2;
  public static final int ACTION_SHOW_NOTIFICATION_PAGE = 3;
  private MessageCenterAdapter adapter;
  ViewPager pager;
  TabCursor cursor;
  private RadioGroup tabGroup;
  RadioButtonWithRedDot chatTab;
  private RadioButtonWithRedDot roundTab;
  RadioButtonWithRedDot notificationTab;
  RelativeLayout root;
  ConfigManager dataManager;

  /**
   * switchTab shows a red dot for each pending tab other than the current one. The chat flag
   * clears whenever tab 0 is selected, but the round and notification flags clear only when their
   * tab is selected while the fragment is visible.
   */
  int pendingTab;
  boolean pendingChat;
  boolean pendingRound;
  boolean pendingNotification;

  private View loadingView;
  private ConfigManager.DataListener dataListener = new MessageCenterCountListener(this);
  private RadioGroup.OnCheckedChangeListener checkedListener = new MessageCenterTabListener(this);
  Handler handler = new MessageCenterHandler(this);
  private TabSwitchListener adapterListener = new MessageCenterTabCountListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.dataManager = ConfigManager.getInstance();
    setContentLayout(R.layout.message_center_fragment_layout, 0);
  }

  @Override
  protected void initViews(View view) {
    this.tabGroup = (RadioGroup) view.findViewById(R.id.tab);
    this.cursor = (TabCursor) view.findViewById(R.id.cursor);
    this.pager = (ViewPager) view.findViewById(R.id.pager);
    this.root = (RelativeLayout) view.findViewById(R.id.root);
    this.chatTab = (RadioButtonWithRedDot) view.findViewById(R.id.chat_list);
    this.roundTab = (RadioButtonWithRedDot) view.findViewById(R.id.round_list);
    this.notificationTab = (RadioButtonWithRedDot) view.findViewById(R.id.notification_list);
    // Registered here and removed in onDestroyView, so the registration lasts only as long as the
    // view.
    this.dataManager.addDataListener(this.dataListener);
    // Builds the first state from the login status at the time the view is created.
    updateTabs();
  }

  @Override
  public void onDestroyView() {
    this.dataManager.removeDataListener(this.dataListener);
    super.onDestroyView();
  }

  @Override
  public void sendToTab(int which, Message action) {
    // The tab index is not used; any non-null message goes to the handler, which interprets it.
    if (action != null)
      this.handler.sendMessage(action);
  }

  final void updateTabs() {
    if (AppConfig.currentUser == null) {
      // The loading view is created once and reused, and it is added only when detached, so
      // repeated logged-out calls do not stack copies.
      if (this.loadingView == null)
        this.loadingView = LoadingViewFactory.createView(getActivity(), 100);
      if (this.loadingView.getParent() == null)
        this.root.addView(this.loadingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

      // Logged out: drop the pages and their fragments.
      if (this.adapter != null) {
        // The adapter is detached first so the pager stops asking it for pages while its fragments
        // are removed.
        this.pager.setAdapter(null);
        FragmentManager fm = getChildFragmentManager();
        Fragment[] fragments = this.adapter.getFragments();
        for (Fragment f : fragments) {
          // Each removal is committed, allowing state loss, and executed at once, so the child
          // fragments are gone before the adapter reference is dropped.
          fm.beginTransaction().remove(f).commitAllowingStateLoss();
          fm.executePendingTransactions();
        }
        this.adapter = null;
      }

      // With no listener, checking a tab while logged out changes nothing in the pager.
      this.tabGroup.setOnCheckedChangeListener(null);
    } else {
      if ((this.loadingView != null) && (this.loadingView.getParent() != null))
        this.root.removeView(this.loadingView);

      // The check and cursor reset come before setOnCheckedChangeListener, so the listener sees
      // them only if an earlier call had already attached it.
      this.tabGroup.check(R.id.chat_list);
      this.cursor.setPosition(0);
      this.tabGroup.setOnCheckedChangeListener(this.checkedListener);
      this.adapter = new MessageCenterAdapter(getChildFragmentManager(), getActivity(), this.adapterListener);
      this.pager.setAdapter(this.adapter);
      // An offscreen limit of 2 keeps up to two pages on each side of the current page alive.
      this.pager.setOffscreenPageLimit(2);

      // Refreshes the badges for the chat tab, which is now the current one.
      switchTab(0);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    super.setUserVisibleHint(isVisibleToUser);

    // Pending tabs are opened only when the fragment becomes visible; while it is hidden the flags
    // stay set.
    if (isVisibleToUser)
      applyPendingTab();
  }

  private void applyPendingTab()
  {
    // At most one pending tab is applied per call, checked in the order chat, round, notification.
    // The round and notification cases also clear their unread state in ConfigManager.
    if (isAdded()) {
      if (this.pendingChat) {
        this.pendingChat = false;
        this.chatTab.setChecked(true);
      } else if (this.pendingRound) {
        this.roundTab.setChecked(true);
        this.dataManager.setRoundUnread(false);
        this.pendingRound = false;
      } else if (this.pendingNotification) {
        this.notificationTab.setChecked(true);
        this.dataManager.setNotificationUnread(false);
        this.pendingNotification = false;
      }
    }
  }

  public void switchTab(int whichTab) {
    // Example: with pendingChat true, whichTab 1 shows the chat dot and keeps the flag, while
    // whichTab 0 clears both the flag and the dot.
    if ((this.pendingChat) && (whichTab != 0)) {
      this.chatTab.showRedDot(true);
    } else {
      if (whichTab == 0)
        this.pendingChat = false;
      this.chatTab.showRedDot(false);
    }

    if (this.pendingRound) {
      if (whichTab != 1) {
        this.roundTab.showRedDot(true);
        this.dataManager.setRoundUnread(true);
      } else {
        // On the round tab itself, unread is cleared only if the fragment is visible. Otherwise
        // ConfigManager still marks it unread even though the tab dot is hidden.
        if (getUserVisibleHint()) {
          this.dataManager.setRoundUnread(false);
          if (whichTab == 1)
            this.pendingRound = false;
        } else {
          this.dataManager.setRoundUnread(true);
        }
        this.roundTab.showRedDot(false);
      }
    } else {
      this.roundTab.showRedDot(false);
    }

    if (this.pendingNotification) {
      if (whichTab != 2) {
        this.notificationTab.showRedDot(true);
        this.dataManager.setNotificationUnread(true);
      } else {
        // Same rule as for round, applied to notifications at index 2.
        if (getUserVisibleHint()) {
          this.dataManager.setNotificationUnread(false);
          if (whichTab == 2)
            this.pendingNotification = false;
        } else {
          this.dataManager.setNotificationUnread(true);
        }
        this.notificationTab.showRedDot(false);
      }
    } else
      this.notificationTab.showRedDot(false);
  }

  /**
   * The TYPE values run from 1 to 3, one above the page indices 0 to 2 that switchTab takes.
   */
  public interface TabSwitchListener
  {
    int TYPE_CHAT_LIST = 1;
    int TYPE_ARTICLE_LIST = 2;
    int TYPE_NOTIFICATION_LIST = 3;

    void onTabPending(int paramInt);
  }
}
