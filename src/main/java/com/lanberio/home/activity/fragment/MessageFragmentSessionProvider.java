/*
 * Supplies ConfigManager with the session at position 0 of the message fragment's adapter as the
 * current session.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.bean.Session;
import com.lanberio.home.state.ConfigManager;

class MessageFragmentSessionProvider implements ConfigManager.SessionProvider {
    final MessageFragment messageFragment;

    MessageFragmentSessionProvider(MessageFragment fragment) {
        messageFragment = fragment;
    }

    @Override
    public Session getCurrentSession() {
        return messageFragment.adapter.getSession(0);
    }
}
