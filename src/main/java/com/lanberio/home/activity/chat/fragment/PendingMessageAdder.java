/*
 * Appends a pending message to the adapter at most once per chatContent. selectedImages is used as
 * a set of contents already shown, with empty-string values, so a repeated post for the same
 * content does nothing.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.bean.ChatMsgBean;

class PendingMessageAdder implements Runnable {

    final ChatFragmentNative fragment;
    final ChatMsgBean bean;

    PendingMessageAdder(ChatFragmentNative fragmentNative, ChatMsgBean bean) {
        this.fragment = fragmentNative;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (!fragment.selectedImages.containsKey(bean.chatContent)) {
            fragment.selectedImages.put(bean.chatContent, "");
            fragment.adapter.appendMessage(bean);
        }
    }
}
