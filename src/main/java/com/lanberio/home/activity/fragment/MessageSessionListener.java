/*
 * Turns ConfigManager session results into handler codes for MessageFragmentHandler. sessionId -2
 * sends 10085, and a null or empty list or id -1 sends 10088. Otherwise lastSessionId decides
 * between 10086 and 10087.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.bean.Session;
import com.lanberio.home.state.ConfigManager;

import java.util.List;

class MessageSessionListener implements ConfigManager.SessionListener {
    final MessageFragment messageFragment;

    MessageSessionListener(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public void onSessionsLoaded(List<Session> sessions, long sessionId) {
		if (sessionId == -2) {
            messageFragment.handler.sendEmptyMessage(10085);
        } else if (sessions != null && sessionId != -1 && sessions.size() != 0) {
            // For example, id 7 after lastSessionId 5 stores 7 and sends 10086 with the list, and
            // a repeated 7 then sends 10087.
            if (messageFragment.lastSessionId != sessionId) {
                messageFragment.lastSessionId = sessionId;
                messageFragment.handler.sendMessage(messageFragment.handler.obtainMessage(10086, sessions));
            } else {
                messageFragment.handler.sendEmptyMessage(10087);
            }
        } else {
            messageFragment.handler.sendEmptyMessage(10088);
        }
    }
}
