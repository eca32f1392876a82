/*
 * Handles clicks in the topic's share popup: it is dismissed first, then the clicked id picks a
 * SHARE_MEDIA target and post listener for the share service.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

class BrowerTopicShareClickListener implements View.OnClickListener {
    final ActivityBrowerTopic topic;

    BrowerTopicShareClickListener(ActivityBrowerTopic topic) {
        this.topic = topic;
    }

	@Override
	public void onClick(View view) {
		// Dismissing before the switch means every id, including unknown ones, closes the popup.
		topic.sharePopup.dismiss();
		switch (view.getId()) {
		case R.id.share_alert_canel:
			// 隐藏分享界面
			topic.sharePopup.dismiss();
			break;
		case R.id.lnshare_pengyou:
			topic.shareService.postShare(topic, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareWeixinCirclePostListener(this));
			break;
		case R.id.lnshare_weixin:
			topic.shareService.postShare(topic, SHARE_MEDIA.WEIXIN, new ShareWeixinPostListener(this));
			break;
		case R.id.lnshare_sina:
			topic.shareService.postShare(topic, SHARE_MEDIA.SINA, new ShareSinaPostListener(this));
			break;
		default:
			break;
		}
	}
}
