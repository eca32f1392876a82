/*
 * Makes part of a chat message's text clickable and draws it as an underlined link. A click
 * reports the stored position to the adapter's listener, and the link color depends on whether
 * mine equals 1.
 */
package com.lanberio.home.activity.chat.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ClickableLinkSpan extends ClickableSpan {

    final ChatMessageAdapter adapter;
    final int index;
    final int mine;

    ClickableLinkSpan(ChatMessageAdapter adapter, int index, int mine) {
        this.adapter = adapter;
        this.index = index;
        this.mine = mine;
    }

    @Override
    public void onClick(View widget) {
        // An index of -1 marks a span with no position to report, so clicks on it are ignored.
        if (this.index != -1) {
            adapter.listener.onItemClick(this.index);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (this.mine == 1) {
            ds.setColor(Color.argb(255, 62, 179, 192));
        } else {
            ds.setColor(Color.argb(255, 255, 255, 255));
        }
        ds.setUnderlineText(true);
    }
}
