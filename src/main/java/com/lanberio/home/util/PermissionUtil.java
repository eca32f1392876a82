/*
 * Checks a set of runtime permissions and requests the missing ones. A separate private preference
 * file records which permissions have already been asked for. When a permission is denied, was
 * requested before, and the system offers no rationale, a dialog pointing to app settings is shown
 * in place of a new request.
 */
package com.lanberio.home.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.Gravity;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.CustomDialog;

/**
 * 系统权限检测
 */
public class PermissionUtil {

    /**
     * 检查 并 请求 指定权限
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // An empty or null array counts as granted, and nothing is requested.
        if (permissions == null || permissions.length == 0)
            return true;

        boolean granted = true;

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // Uses the platform check on API 23 and above, and the support-library check on older
            // versions.
            int check = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    activity.checkSelfPermission(permission) : PermissionChecker.checkSelfPermission(activity, permission);
            if (check != PackageManager.PERMISSION_GRANTED) {
                // No rationale to show after an earlier request is taken as permanently denied, so the
                // settings dialog replaces the system prompt and the method returns at once.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && wasRequested(activity, permission)) {
                    CustomDialog.createSimpleDialog(activity, "", activity.getString(R.string.location_applay), activity.getString(R.string.dialog_neg), null, activity.getString(R.string.to_set), new OpenSettingsCallback(activity)).setMessageGravityAndColor(Gravity.CENTER, -1).show();
                    return false;
                } else {
                    // Keeps going through the array, so every permission is checked before any
                    // request is made.
                    granted = false;
                }
            }
        }

        if (!granted) {
            // Every permission in the array is marked, including ones already granted, before the
            // request goes out.
            for (String permission : permissions) {
                markRequested(activity, permission);
            }
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        // Returns false whenever a request or the dialog was issued. The caller then gets the
        // outcome through its permission-result callback with requestCode.
        return granted;
    }

    /**
     * Holds one boolean per permission name, set to true once that permission has been requested.
     */
    private static final String PREFS_REQUESTED = "permission_requested";

    private static boolean wasRequested(Activity activity, String permission) {
        return activity.getSharedPreferences(PREFS_REQUESTED, Activity.MODE_PRIVATE).getBoolean(permission, false);
    }

    private static void markRequested(Activity activity, String permission) {
        // apply writes in the background, unlike commit.
        activity.getSharedPreferences(PREFS_REQUESTED, Activity.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
    }
}
