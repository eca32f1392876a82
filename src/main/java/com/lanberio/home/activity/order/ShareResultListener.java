/*
 * Reports the outcome of a social share as a short toast shown on the share activity. Nothing
 * happens when sharing starts.
 */
package com.lanberio.home.activity.order;

import android.widget.Toast;

import com.lanberio.home.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

    private final ActivityCommentShare share;

    ShareResultListener(ActivityCommentShare share) {
        this.share = share;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity
            entity) {
        // Only status 200 counts as success. Status 40000 falls into the empty branch, and every
        // other code, other 2xx values included, shows the failure toast.
        if (stCode == 200) {
            Toast.makeText(share, R.string.share_succ,
                    Toast.LENGTH_SHORT).show();
        } else if (stCode == 40000) {
            // no message for this status code
        } else {
            Toast.makeText(share, R.string.share_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
