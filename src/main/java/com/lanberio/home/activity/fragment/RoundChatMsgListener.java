/*
 * Turns chat messages from NotifyStore into MsgItem objects and builds a JSON array from them
 * through RoundFragment.callBuildJsonArray. That array goes to RoundArticleListRunnable on the
 * activity's UI thread. A null or empty list does nothing.
 */
package com.lanberio.home.activity.fragment;

import com.lanberio.home.bean.BeanChatMsg;
import com.lanberio.home.bean.MsgItem;
import com.lanberio.home.state.NotifyStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class RoundChatMsgListener implements NotifyStore.Listener {
    final RoundFragment roundFragment;

    RoundChatMsgListener(RoundFragment fragment) {
        roundFragment = fragment;
    }

    @Override
    public void onChatMessages(List<BeanChatMsg> msgs) {
        if (msgs == null) {
            return;
        }

        if (0 < msgs.size()) {
            List<MsgItem> msgItems = new ArrayList<MsgItem>();
            for (BeanChatMsg msg : msgs) {
                MsgItem msgItem = new MsgItem(msg);
                msgItems.add(msgItem);
            }
            // The array is built on the calling thread, and only the page update moves to the UI
            // thread.
            final JSONArray jsonArray = RoundFragment.callBuildJsonArray(roundFragment, msgItems);
            roundFragment.getActivity().runOnUiThread(new RoundArticleListRunnable(this, jsonArray));
        }
    }
}
