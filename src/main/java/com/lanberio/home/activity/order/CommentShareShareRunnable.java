/*
 * Captures a map and a text at construction and hands both to showShareData on the share activity
 * when run, so the call can be posted as a Runnable.
 */
package com.lanberio.home.activity.order;

import java.util.Map;

class CommentShareShareRunnable implements Runnable {
    private final ActivityCommentShare_ owner;
    private final Map map;
    private final String text;

    CommentShareShareRunnable(ActivityCommentShare_ owner, Map map, String text) {
        this.owner = owner;
        this.map = map;
        this.text = text;
    }

    @Override
    public void run() {
        owner.showShareData(map, text);
    }
}
