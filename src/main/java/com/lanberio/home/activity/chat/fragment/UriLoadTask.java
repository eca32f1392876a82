/*
 * Uploads one image Uri through the fragment on the thread that runs it. The "status" value
 * becomes the handler's what code and "chatBean" becomes obj, as in ChatSendTask. status must be a
 * non-null Integer or unboxing throws.
 */
package com.lanberio.home.activity.chat.fragment;

import android.net.Uri;

import java.util.HashMap;

class UriLoadTask implements Runnable {

    final ChatFragmentNative fragment;
    final Uri uri;

    UriLoadTask(ChatFragmentNative fragmentNative, Uri uri) {
        this.fragment = fragmentNative;
        this.uri = uri;
    }

    @Override
    public void run() {
        HashMap map = fragment.uploadImageUri(uri);
        int n = (Integer) (map.get("status"));
        fragment.handler.sendMessage(fragment.handler.obtainMessage(n, map.get("chatBean")));
    }
}
