package com.lanberio.home.activity.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.me.ActivityMeCertification_;
import com.lanberio.home.activity.user.AccountTestBase;

import org.junit.Test;

public class MeTabTest extends AccountTestBase {

    static final int[] HOST_ENTRIES = {R.id.my_calander_manage, R.id.my_house_manage, R.id.my_order_manage, R.id.ll_my_wallet_manage};

    static void assertHostEntries(ActivityHome_ home, boolean seen) {
        for (int id : HOST_ENTRIES) {
            assertTrue(home.getResources().getResourceEntryName(id), seen == seen(home.findViewById(id)));
        }
    }

    @Test
    public void onlyAHostSeesTheHostEntriesAndASignedInUserTheCertificationEntry() {
        ActivityHome_ out = meTab();
        TextView name = (TextView) out.findViewById(R.id.tv_user_name);
        until(() -> out.getString(R.string.login_reg).equals(name.getText().toString()));
        assertHostEntries(out, false);
        assertFalse(seen(out.findViewById(R.id.bt_identity)));

        signUp("13800000051", "abc12345");
        ActivityHome_ guest = meTab();
        until(() -> seen(guest.findViewById(R.id.tv_to_be_house_owner)));
        assertHostEntries(guest, false);
        assertTrue(seen(guest.findViewById(R.id.bt_identity)));
        click(guest, R.id.bt_identity);
        follow(guest, ActivityMeCertification_.class);

        server.state.houses.create(server.state, AppConfig.currentUser._id);
        ActivityHome_ host = meTab();
        until(() -> seen(host.findViewById(R.id.tab_layout)));
        assertHostEntries(host, true);
        assertFalse(seen(host.findViewById(R.id.tv_to_be_house_owner)));
    }
}
