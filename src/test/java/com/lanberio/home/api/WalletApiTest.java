package com.lanberio.home.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanberio.home.ServerTestBase;
import com.lanberio.home.bean.BeanBill;
import com.lanberio.home.bean.BeanWallet;

import java.util.List;

import org.junit.Test;

public class WalletApiTest extends ServerTestBase {

    @Test
    public void paidBookingShowsInTheOwnersWalletAndBillsButCannotBeWithdrawnYet() {
        OrderApi guest = ApiFlows.bookAndPay(server, "13800000041", "13800000042");
        ApiFlows.logIn("13800000041");
        WalletApi api = new WalletApi();

        BeanWallet wallet = api.getWallet(0, 1);
        assertNotNull(api.getErrorMessage(), wallet);
        assertTrue(wallet.frozenAsset > 0);
        assertEquals(wallet.frozenAsset, wallet.sumAsset);

        List<BeanBill> bills = api.getBillList(0, 0, 10, 1);
        assertEquals(1, bills.size());
        assertEquals(guest.order._id, bills.get(0).orderId);
        assertEquals(wallet.sumAsset, bills.get(0).allIncome);

        assertFalse("no collection account yet", api.withdraw(0, 10, 1));
        assertEquals(20002, api.getErrorCode());
        assertTrue(new UserApi().editAliPayInfo("13800000041", "Owner"));
        assertFalse("the money is frozen until the stay is over", api.withdraw(0, 10, 1));
        assertEquals(20001, api.getErrorCode());
    }
}
