/*
 * Answers the fragment's ChatActionListener events. A cancel reopens the resend dialog, a house
 * tap opens house details, an image tap opens a photo preview at the tapped position, and a loaded
 * time is written to MessageCache. Each UI action is skipped once the fragment is detached.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.AppConfig;
import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.util.a.MessageCache;

import java.util.ArrayList;

class ChatFragmentCallbacks implements ChatFragmentNative.ChatActionListener {

    final ChatFragmentNative fragment;

    ChatFragmentCallbacks(ChatFragmentNative chatFragmentNative) {
        this.fragment = chatFragmentNative;
    }

    @Override
    public void onCancel() {
        if (fragment.isAdded()) {
            fragment.reSendDialog.show();
        }
    }

    @Override
    public void onItemClick(int itemId) {
        if (fragment.isAdded()) {
            WebPageLauncher.startHouseDetails(fragment.getActivity(), itemId, false, false);
        }
    }

    @Override
    public void onTimeLoaded(long time) {
        // There is no isAdded check here because only the application context is used, so the time
        // is saved even after the fragment has left its activity.
        MessageCache.Instance.saveTime(AppConfig.applicationContext, time);
    }


    @Override
    public void onImagesClick(ArrayList<BeanChatImage> images, int position) {
        if (fragment.isAdded()) {
            WebPageLauncher.startPhotoPreviewFromActivity(fragment.getActivity(), images, position);
        }
    }
}
