/*
 * Fetches the latest published version, decides how often to prompt the user about it, and shows
 * either a plain or a force-update dialog. fetchLastVersion fills the public version fields, which
 * the dialogs and the listener classes read later, so it must run before either dialog is shown.
 * checkNeedUpdate calls it and keeps a per-version prompt counter in PreferenceUtil. Each dialog
 * wires in link and confirm listeners that share this instance.
 */
package com.lanberio.home.api;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.common.DialogUtil;
import com.lanberio.home.util.DateUtils;
import com.lanberio.home.util.NetworkUtil;
import com.lanberio.home.util.PreferenceUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApi extends ApiBase {

    /**
     * Listeners compare needUpdate with this value to decide whether to exit the app.
     */
    public static final int FORCE_UPDATE = 1;
    /**
     * Starts at 0 and is overwritten only when the response carries "isNeedUpdate", so otherwise
     * it keeps an earlier value.
     */
    public int needUpdate;
    public String versionName;
    public String downloadUrl;
    public String versionDescription;
    public Date versionDate;

    public boolean fetchLastVersion() {
        boolean result = false;

        // Sends no parameters and uses a 5000 timeout, so a slow server makes the version check
        // give up quickly.
        if (requestWithTimeout("version/getLastVersion", null, false, HttpMethod.POST, 5000)) {
            try {
                JSONObject jsonObject = getResult().getJSONObject("Version");

                versionName = jsonObject.optString("version");
                versionDescription = jsonObject.optString("description");
                downloadUrl = jsonObject.optString("path");
                versionDate = DateUtils.parseDate(jsonObject.optString("createdAt"));
                if (jsonObject.has("isNeedUpdate")) {
                    needUpdate = jsonObject.getInt("isNeedUpdate");
                }
                // Stores the server's theme in preferences as a side effect, defaulting to 0.
                PreferenceUtil.putInt("apiTheme", getResult().optInt("theme", 0));
            } catch (JSONException e1) {
            }
            // Reports success whenever the request succeeded, even if parsing the Version object
            // failed.
            result = true;
        }

        return result;
    }

    public interface UpdateListener {
        void onConfirm();
    }

    /**
     * The local needUpdate hides the field of the same name and only controls the return value.
     * For a newer version the prompt appears on the 1st, 3rd and 6th check. The first check stores
     * count 1, later checks give 2, 3, 4, 5 and 6, and from then on 7 is computed but not stored,
     * so every later check returns false.
     */
    public boolean checkNeedUpdate() {
        boolean needUpdate = true;
        if (fetchLastVersion() && !TextUtils.isEmpty(versionName)) {
            // versionName must be an integer version code; a non-numeric value throws
            // NumberFormatException out of this method.
            int newVersion = Integer.valueOf(versionName);
            int osNewVersion = NetworkUtil.getVersionCode();
            if (osNewVersion < newVersion) {
                int lastVersion = PreferenceUtil.getInt("Version", 0);
                if (lastVersion != newVersion) {
                    PreferenceUtil.putInt("VersionCount", 1);
                    PreferenceUtil.putInt("Version", newVersion);
                } else {
                    int count = PreferenceUtil.getInt("VersionCount", 1);
                    count++;
                    if (count < 7) {
                        PreferenceUtil.putInt("VersionCount", count);
                    }
                    if (count != 3 && count != 6) {
                        needUpdate = false;
                    }
                }
            } else {
                needUpdate = false;
            }
        } else {
            needUpdate = false;
        }

        return needUpdate;
    }

    /**
     * Non-cancelable dialog: the link button opens the download URL, and the confirm button either
     * exits on a forced update or calls the listener.
     */
    public void showUpdateDialog(Context context, final UpdateListener listener) {
        String title = AppConfig.applicationContext.getString(R.string.check_version);
        String message = AppConfig.applicationContext.getString(R.string.new_verson_info, versionName, versionDescription);
        Dialog dialog = DialogUtil.createDialog(context, title, message, new UpdateLinkClickListener(this, context), new UpdateConfirmListener(this, context, listener));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same message as showUpdateDialog, but built as a CustomDialog with explicit update-now and
     * delay labels and the CustomDialog listener variants.
     */
    public void showForceUpdateDialog(Context context, final UpdateListener listener) {
        String title = AppConfig.applicationContext.getString(R.string.check_version);
        String message = AppConfig.applicationContext.getString(R.string.new_verson_info, versionName, versionDescription);
        String confirmButton = AppConfig.applicationContext.getString(R.string.update_right_now);
        String cancelButton = AppConfig.applicationContext.getString(R.string.update_delay);
        CustomDialog dialog = DialogUtil.createCustomDialog(context, title, message, new UpdateLinkDialogListener(this, context), confirmButton, cancelButton, new ForceUpdateDialogListener(this, context, listener));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
