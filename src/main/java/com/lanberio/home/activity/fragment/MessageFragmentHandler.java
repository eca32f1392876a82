/*
 * Applies session load results to the message list on the handler's thread, and ignores them once
 * the fragment is detached. MessageSessionListener sends 10086 with a new session list, 10087 when
 * the newest session id is unchanged, 10088 when nothing usable arrived, and 10085 on failure.
 * Whatever the code, pull-to-refresh is stopped at the end.
 */
package com.lanberio.home.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.Session;
import com.lanberio.home.util.PreferenceUtil;

import java.util.List;

class MessageFragmentHandler extends Handler {

    final MessageFragment messageFragment;

    MessageFragmentHandler(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (!messageFragment.isAdded()) {
            return;
        }

        switch (msg.what) {
            case 10086:
                // msg.obj is cast unchecked, so only a List of Session may be sent with 10086, and
                // the adapter takes it as its whole content.
                List<Session> sessions = (List<Session>) msg.obj;
                messageFragment.adapter.setSessions(sessions);
                messageFragment.hideLoading();
                messageFragment.finishLoad();
                break;
            case 10087:
                if (messageFragment.refreshing) {
                    messageFragment.refreshing = false;
                    // onLoadMore raised pageIndex before the request. That page brought nothing
                    // new, so the index is stepped back, never below 0.
                    if (messageFragment.pageIndex > 0) {
                        messageFragment.pageIndex--;
                    }
                    messageFragment.adapter.notifyDataSetChanged();
                }
                messageFragment.refreshLayout.setLoadText(messageFragment.loadAllText);
                messageFragment.hideLoading();
                messageFragment.finishLoad();
                break;
            case 10088:
                if (messageFragment.refreshing) {
                    messageFragment.refreshing = false;
                    // The same step back, here without the 0 floor.
                    messageFragment.pageIndex--;
                    messageFragment.adapter.notifyDataSetChanged();
                }
                // With no load running, an empty list and a logged-in user, sessions are requested
                // again instead of showing the all-loaded text.
                if (!messageFragment.loading && messageFragment.adapter.getCount() == 0 && AppConfig.currentUser != null) {
                    messageFragment.loadSessions();
                } else {
                    messageFragment.refreshLayout.setLoadText(messageFragment.loadAllText);
                }
                messageFragment.hideLoading();
                messageFragment.finishLoad();
                break;
            // 10085 is a load failure; with no user logged in only the error text is set.
            case 10085:
                // getInt falls back to -1 when no marker is stored under the user id as text,
                // which selects the one-time error below.
                long userId = AppConfig.currentUser == null ? 0 : PreferenceUtil.getInt("" + AppConfig.currentUser._id, -1);
                // The error is shown only once per user; the user id is stored as marker
                if (userId == -1) {
                    messageFragment.showError(messageFragment.getString(R.string.load_data_faild));
                    PreferenceUtil.putInt2("" + AppConfig.currentUser._id, AppConfig.currentUser._id);
                } else if (!messageFragment.loading && messageFragment.adapter.getCount() == 0 && AppConfig.currentUser != null) {
                    messageFragment.loadSessions();
                } else {
                    messageFragment.refreshLayout.setLoadText(messageFragment.loadErrorText);
                }
                // Unlike the other cases, 10085 does not call hideLoading or finishLoad.
                break;
        }
        messageFragment.refreshLayout.stopRefresh();
    }
}
