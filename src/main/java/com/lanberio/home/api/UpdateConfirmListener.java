/*
 * Confirm handler for the plain update dialog shown by UpdateApi.showUpdateDialog. If the fetched
 * version requires FORCE_UPDATE and ForceUpdateChecker confirms it for this context, the app's
 * process is killed. Otherwise the optional UpdateListener's onConfirm runs. This mirrors
 * ForceUpdateDialogListener for the platform DialogInterface type.
 */
package com.lanberio.home.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.lanberio.home.UpdateHelper.ForceUpdateChecker;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (updateApi.needUpdate == UpdateApi.FORCE_UPDATE && ForceUpdateChecker.isForceUpdate(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            if (context instanceof Activity)
                ((Activity) context).finish();
        } else if (listener != null)
            listener.onConfirm();
    }

    final UpdateApi updateApi;
    final Context context;
    final UpdateApi.UpdateListener listener;

    UpdateConfirmListener(UpdateApi updateapi, Context context1, UpdateApi.UpdateListener updatelistener) {
        super();
        updateApi = updateapi;
        context = context1;
        listener = updatelistener;
    }
}
