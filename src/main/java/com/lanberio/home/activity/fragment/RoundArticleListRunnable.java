/*
 * Runs on the UI thread to mark tab 2 of the round fragment as pending and pass the new article
 * list to the page's setNewArticleListData JavaScript function. Any exception is printed and
 * dropped.
 */
package com.lanberio.home.activity.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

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
            // The array text is passed as a quoted string literal in a javascript: URL.
            String literal = JSONObject.quote(array.toString()).replace("%", "\\u0025");
            listener.roundFragment.webView.loadUrl("javascript:setNewArticleListData(" + literal + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
