/*
 * Handles clicks on chat message views by reading the ChatMsgBean stored in the view's R.id.bean
 * tag and acting on its status. A failed message becomes the adapter's pending resend target, and
 * the listener is notified. A sent image builds a list of every sent image in the adapter's
 * messages and opens it at the clicked one.
 */
package com.lanberio.home.activity.chat.adapter;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.bean.ChatMsgBean;

import java.util.ArrayList;

class MessageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;

    MessageClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Every view using this listener must carry its bean under R.id.bean, because the status
        // is read from it straight away.
        ChatMsgBean bean = (ChatMsgBean) view.getTag(R.id.bean);
        switch (bean.status) {
            case 2:
                // sending failed: remember the message and let the listener offer a resend
                adapter.lastView = view;
                adapter.pendingBean = bean;
                adapter.listener.onCancel();
                return;
            case 0:
                // sent image: open all sent images, starting at the clicked one
                if (bean.contentType == 2) {
                    ArrayList<BeanChatImage> images = new ArrayList<>();
                    int total = adapter.messages.size();
                    int i = 0;
                    int index = 0;
                    while (i < total) {
                        ChatMsgBean bean2 = adapter.messages.get(i);
                        if (bean2.status == 0
                                && bean2.contentType == 2) {
                            BeanChatImage image = new BeanChatImage();
                            // Each gallery entry uses the message's chatContent URL with a fixed
                            // query string appended.
                            image.netImageUrl = bean2.chatContent + "?pt=1&st=xlarge";
                            // msgId must be a numeric string here, because Integer.parseInt throws
                            // otherwise.
                            image.msgid = Integer.parseInt(bean2.msgId);
                            // index is the clicked image's position in the filtered list, not in
                            // messages. For example, sent images at messages 1, 4 and 6 with a
                            // click on 6 give index 2.
                            if (bean2.msgId.equals(bean.msgId)) {
                                index = images.size();
                            }
                            images.add(image);
                        }
                        i++;
                    }
                    adapter.listener.onImagesClick(images, index);
                }
                return;
            default:
                return;
        }
    }
}
