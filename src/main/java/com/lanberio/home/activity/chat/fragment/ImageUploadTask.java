/*
 * Uploads the chosen image files one after another on the thread that runs the task, and reports
 * each result to the fragment's handler before moving to the next file. A status of 0 posts code 0
 * with the bean. Any other status posts code 2.
 */
package com.lanberio.home.activity.chat.fragment;

import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class ImageUploadTask implements Runnable {

    final ChatFragmentNative fragment;
    final List filePaths;

    ImageUploadTask(ChatFragmentNative fragmentNative, List list) {
        this.fragment = fragmentNative;
        this.filePaths = list;
    }

    @Override
    public void run () {
        String filePath;
        for (Iterator iterator = filePaths.iterator(); iterator.hasNext(); ) {
            filePath = (String)iterator.next();
            Uri uri = Uri.fromFile(new File(filePath));
            HashMap map = fragment.uploadImageUri(uri);
            if (((Integer)map.get("status")).intValue() == 0) {
                fragment.handler.sendMessage(fragment.handler.obtainMessage(0, map.get("chatBean")));
                continue;
            }
            if (map.containsKey("chatBean")) {
                fragment.handler.sendMessage(fragment.handler.obtainMessage(2, map.get("chatBean")));
                continue;
            }
            // Without a bean, code 2 carries no object, and ChatMessageHandler shows only the
            // send-image-failed toast.
            fragment.handler.sendMessage(fragment.handler.obtainMessage(2));
        }
    }
}
