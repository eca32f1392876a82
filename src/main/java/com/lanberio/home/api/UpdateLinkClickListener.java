/*
 * Link button handler for the plain update dialog. It opens the fetched downloadUrl with an
 * ACTION_VIEW intent and then finishes the host Activity.
 */
package com.lanberio.home.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateLinkClickListener implements android.content.DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(updateApi.downloadUrl));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        if (context instanceof Activity)
            ((Activity) context).finish();
    }

    final UpdateApi updateApi;
    final Context context;

    UpdateLinkClickListener(UpdateApi updateapi, Context context1) {
        super();
        updateApi = updateapi;
        context = context1;
    }
}
