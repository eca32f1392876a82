/*
 * Link button handler for the CustomDialog used by the force-update dialog. With a download URL it
 * opens the link via ACTION_VIEW and finishes the host Activity; it returns false on both paths.
 */
package com.lanberio.home.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanberio.home.activity.view.CustomDialog;

class UpdateLinkDialogListener implements CustomDialog.DialogButtonListener {


    @Override
    public boolean onClick(CustomDialog dialog, int which) {
        // An empty or null downloadUrl only dismisses the dialog, so no intent is built from a
        // blank link.
        if (TextUtils.isEmpty(updateApi.downloadUrl)) {
            dialog.dismiss();
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.updateApi.downloadUrl));
            this.context.startActivity(intent);
            if ((this.context instanceof Activity)) {
                ((Activity) this.context).finish();
            }
        }
        return false;
    }

    final UpdateApi updateApi;
    final Context context;

    UpdateLinkDialogListener(UpdateApi updateapi, Context context1) {
        super();
        updateApi = updateapi;
        context = context1;
    }
}
