/*
 * A broadcast receiver that acts only on the one matching action. It reads the BeanState stored
 * under the key bean, passes it to applyAddress and then sets the activity's changed flag. It
 * ignores every other action.
 */
package com.lanberio.home.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanberio.home.bean.BeanState;

class UserInfoSelectStateReceiver extends BroadcastReceiver {
    private final ActivityMeUserInfoEdit activity;

    UserInfoSelectStateReceiver(ActivityMeUserInfoEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so an intent with a null action simply fails the match.
        if ("com.lanberio.home.activity.me.UserInfo_Select_State".equals(intent.getAction())) {
            BeanState bean = (BeanState) intent.getSerializableExtra("bean");
            activity.applyAddress(bean);

            activity.changed = true;
        }
    }
}
