package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;
import com.lanberio.home.bean.BeanRedPacket;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

public class CouponApiTest extends ServerTestBase {

    @Test
    public void redeemedCodeIsListedAndUsableOnlyForAStayOverItsLimit() {
        ApiFlows.signUp(server, "13800000071");
        int houseId = ApiFlows.publish("Sea cottage");
        ApiFlows.signUp(server, "13800000072");
        CouponApi api = new CouponApi();
        assertTrue(api.getErrorMessage(), api.checkCouponCode("SUMMER100"));
        assertFalse("a code is taken once", api.checkCouponCode("SUMMER100"));

        List<BeanRedPacket> mine = api.getCouponList(0, 10);
        assertEquals(1, mine.size());
        assertEquals(100, mine.get(0).amount);
        assertEquals(500, mine.get(0).useLimit);

        LocalDate start = LocalDate.now().plusDays(30);
        String from = start.toString();
        assertTrue("one night of 300 is under the limit", api.getUsableCoupons(houseId, 1, from, start.plusDays(1).toString(), 1, null).isEmpty());
        assertEquals(mine.get(0).id, api.getUsableCoupons(houseId, 1, from, start.plusDays(2).toString(), 1, null).get(0).id);
    }

    @Test
    public void wrongCodeIsRefusedAndAddsNothing() {
        ApiFlows.signUp(server, "13800000073");
        CouponApi api = new CouponApi();
        assertFalse(api.checkCouponCode("NOSUCHCODE"));
        assertEquals(5001, api.getErrorCode());
        assertTrue(api.getCouponList(0, 10).isEmpty());
    }
}
