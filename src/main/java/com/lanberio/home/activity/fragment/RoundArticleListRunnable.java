package com.lanberio.home.activity.fragment;

import org.json.JSONArray;

/**
 * Marks the round tab pending and hands the array to the page's script.
 */
class RoundArticleListRunnable implements Runnable {
    final RoundChatMsgListener listener;
    final JSONArray array;

    RoundArticleListRunnable(RoundChatMsgListener listener, JSONArray array) {
        this.listener = listener;
        this.array = array;
    }

    @Override
    public void run() {
        try {
            listener.roundFragment.tabListener.onTabPending(2);
            // The array text is placed inside single quotes in a javascript: URL.
            listener.roundFragment.webView.loadUrl("javascript:setNewArticleListData('" + array + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
