/*
 * Reorders the adapter's session list when an item is clicked, long-clicked or deleted. indexMap
 * remembers where a clicked session came from, so that a later long click can put it back.
 */
package com.lanberio.home.activity.chat.adapter;

import com.lanberio.home.bean.Session;

class SessionOrderListener implements ChatListAdapter.ItemActionListener {

    final ChatListAdapter adapter;

    SessionOrderListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int index) {
        // The clicked session moves to position 0, or to position 1 when a subjectType 1 session
        // already holds position 0. Its old index is saved under its _id.
        Session session = adapter.sessions.remove(index);
        // The customer service session (subjectType 1) always stays first.
        adapter.sessions.add(!adapter.sessions.isEmpty() && adapter.sessions.get(0).subjectType == 1 ? 1 : 0, session);
        adapter.indexMap.put(session._id, index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(int index) {
        Session session = adapter.sessions.remove(index);
        int userId = session._id;
        // Only a session that was moved by a click has a saved index. Any other session is
        // reinserted where it was, with no refresh.
        if (adapter.indexMap.containsKey(userId)) {
            index = adapter.indexMap.get(userId);
            adapter.sessions.add(index, session);
            adapter.indexMap.remove(userId);
            adapter.notifyDataSetChanged();
        } else {
            adapter.sessions.add(index, session);
        }
    }

    @Override
    public void onItemDelete(int index) {
        // Deletion doesn't touch indexMap, so indices stored for other sessions are not shifted.
        adapter.sessions.remove(index);
        adapter.notifyDataSetChanged();
    }
}
