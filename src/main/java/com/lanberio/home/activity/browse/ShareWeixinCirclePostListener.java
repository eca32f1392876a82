/*
 * Post listener for SHARE_MEDIA.WEIXIN_CIRCLE shares started by BrowerTopicShareClickListener; it
 * holds that click listener but does nothing on post start or completion.
 */
package com.lanberio.home.activity.browse;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareWeixinCirclePostListener implements SocializeListeners.SnsPostListener {
    final BrowerTopicShareClickListener listener;

    ShareWeixinCirclePostListener(BrowerTopicShareClickListener listener) {
        this.listener = listener;
    }

	@Override
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
		
	}

	@Override
	public void onStart() {
		
	}
}
