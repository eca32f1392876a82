/*
 * Handles taps inside the share popup, which is closed first on every tap. Depending on the view
 * id, it posts a share to the WEIXIN, WEIXIN_CIRCLE or SINA platform through the activity's social
 * service, each with its own result listener. The copy-link option instead puts a house link on
 * the clipboard and shows a CopyResultFragment.
 */
package com.lanberio.home.activity.browse;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.fragment.CopyResultFragment;
import com.lanberio.home.util.ClipboardUtil;
import com.lanberio.home.util.TimeUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class HouseShareClickListener implements View.OnClickListener {

    final ActivityHouseDetails details;

    HouseShareClickListener(ActivityHouseDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.sharePopup.dismiss();
        // Ids not listed here do nothing beyond the dismissal above.
        switch (v.getId()) {
            case R.id.lnshare_weixin:
                // Each share case stores its platform in details.shareMedia before posting, so
                // that field holds the most recently chosen platform.
                details.shareMedia = SHARE_MEDIA.WEIXIN;
                details.socialService.postShare(details, details.shareMedia, new ShareWeixinResultListener(this));
                break;
            case R.id.lnshare_pengyou:
                details.shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                details.socialService.postShare(details, details.shareMedia, new ShareCircleResultListener(this));
                break;
            case R.id.lnshare_sina:
                details.shareMedia = SHARE_MEDIA.SINA;
                details.socialService.postShare(details, details.shareMedia, new ShareSinaResultListener(this));
                break;
            case R.id.lnshare_copylink:
                // The copy runs only when TimeUtil.isFastClick returns false for this view.
                // commitAllowingStateLoss lets the fragment add go ahead even after the activity
                // has saved its state.
                if (!TimeUtil.isFastClick(v)) {
                    CopyResultFragment copyResultFragment = new CopyResultFragment();
                    details.getSupportFragmentManager().beginTransaction().add(R.id.relativeLayout, copyResultFragment).commitAllowingStateLoss();
                    // The copied link ends with the house's _id.
                    ClipboardUtil.copyText(details, "http://www.share-site.example/h/"+details.house._id);
                }

                break;
            case R.id.share_alert_canel:
                details.sharePopup.dismiss();
                break;
        }
    }
}
