/*
 * Handles the confirm button of the custom dialog built by UpdateApi.showForceUpdateDialog. When
 * the fetched version's needUpdate equals FORCE_UPDATE and ForceUpdateChecker also reports a
 * forced update for this context, the app's own process is killed. Otherwise the caller's
 * UpdateListener, if one was given, is told to continue. onClick returns false on both paths.
 */
package com.lanberio.home.api;

import android.app.Activity;
import android.content.Context;

import com.lanberio.home.UpdateHelper.ForceUpdateChecker;
import com.lanberio.home.activity.view.CustomDialog;

class ForceUpdateDialogListener implements CustomDialog.DialogButtonListener {


    @Override
    public boolean onClick(CustomDialog dialog, int which) {
        if ((this.updateApi.needUpdate == UpdateApi.FORCE_UPDATE) && (ForceUpdateChecker.isForceUpdate(this.context))) {
            android.os.Process.killProcess(android.os.Process.myPid());
            if ((this.context instanceof Activity)) {
                ((Activity) this.context).finish();
            }
        } else if (this.listener != null) {
            this.listener.onConfirm();
        }

        return false;
    }

    final UpdateApi updateApi;
    final Context context;
    final UpdateApi.UpdateListener listener;

    ForceUpdateDialogListener(UpdateApi updateapi, Context context1, UpdateApi.UpdateListener updatelistener) {
        super();
        updateApi = updateapi;
        context = context1;
        listener = updatelistener;
    }
}
