/*
 * Receives the outcome of a WEIXIN_CIRCLE share started by HouseShareClickListener. It logs the
 * result code and, only for code 200, shows the share-success toast using the activity's
 * application context. Any other code gives no toast, and onStart does nothing.
 */
package com.lanberio.home.activity.browse;

import com.lanberio.home.R;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCircleResultListener implements SocializeListeners.SnsPostListener {

    final HouseShareClickListener owner;

    ShareCircleResultListener(HouseShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        LogHelper.Logger2.info("ActivityHouseDetails", "onComplete: " + eCode);
        if (eCode == 200) {
            ToastUtil.showText(owner.details.getApplicationContext(), owner.details.getString(R.string.share_succ));
        }
    }
}
