/*
 * Receives the outcome of a SINA share started by HouseShareClickListener. It logs the code
 * together with the entity's OAuth statistics, and shows the share-success toast only for code
 * 200; onStart does nothing.
 */
package com.lanberio.home.activity.browse;

import com.lanberio.home.R;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareSinaResultListener implements SocializeListeners.SnsPostListener {

    final HouseShareClickListener owner;

    ShareSinaResultListener(HouseShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // The statistics text is appended right after the code with no separator, so code 200 logs
        // as 200 followed directly by that text.
        LogHelper.Logger2.info("ActivityHouseDetails", "onComplete: " + eCode + entity.getOauthStatisticsData().toString());
        if (eCode == 200) {
            ToastUtil.showText(owner.details.getApplicationContext(), owner.details.getString(R.string.share_succ));
        }
    }
}
