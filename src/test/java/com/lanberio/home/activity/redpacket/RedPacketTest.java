package com.lanberio.home.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RedPacketTest extends ServerTestBase {

    /** Types a code into the redeem dialog of the coupon list and presses OK. */
    static void redeem(ActivityRedPacket_ packets, String code) {
        packets.redeemButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.conversionCodeEt)).setText(code);
        dialog.findViewById(R.id.okTv).performClick();
    }

    @Test
    public void aRedeemedCodeIsListedWithItsAmount() {
        signUp("13900000003", "abc12345");
        ActivityRedPacket_ packets = Robolectric.buildActivity(ActivityRedPacket_.class).setup().get();
        until(() -> packets.emptyText.getVisibility() == View.VISIBLE);
        redeem(packets, "welcome50");
        until(() -> packets.adapter.getCount() == 1);
        assertEquals(packets.getString(R.string.exchange_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(50, packets.adapter.getPacket(0).amount);
        assertEquals(View.GONE, packets.emptyText.getVisibility());
    }

    @Test
    public void wrongEmptyAndRepeatedCodesAreRefusedAndAddNoCoupon() {
        signUp("13900000003", "abc12345");
        ActivityRedPacket_ packets = Robolectric.buildActivity(ActivityRedPacket_.class).setup().get();
        redeem(packets, "");
        assertEquals(packets.getString(R.string.exchange_code_no_empty), ShadowToast.getTextOfLatestToast());
        redeem(packets, "NOSUCHCODE");
        until(() -> "no such coupon code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.state.orders.couponsOf(AppConfig.currentUser._id).isEmpty());
        redeem(packets, "SUMMER100");
        until(() -> packets.adapter.getCount() == 1);
        redeem(packets, "SUMMER100");
        until(() -> "this code has already been used".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.orders.couponsOf(AppConfig.currentUser._id).size());
    }

    @Test
    public void sharingARedPacketOpensTheServersPageForTheUsersLink() {
        signUp("13900000003", "abc12345");
        ActivityRedPacketShareH5_ share = Robolectric.buildActivity(ActivityRedPacketShareH5_.class).setup().get();
        until(() -> shadowOf(share.webView).getLastLoadedUrl() != null);
        assertEquals(server.webBaseUrl() + "redPacket/p_sharePacket?linkId=L" + AppConfig.currentUser._id + "&couponType=1",
                shadowOf(share.webView).getLastLoadedUrl());
    }
}
