package com.lanberio.home.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.me.ActivityBankPay_;
import com.lanberio.home.activity.me.ActivityCollectionMode_;
import com.lanberio.home.activity.order.ActivityOrderOwnerDetail_;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Orders;

public class WalletTest extends ServerTestBase {

    /** An order of the signed-in owner, stayed last month, which the test marks paid. */
    private long paidOrder(double total) {
        Orders.Order o = new Orders.Order();
        o.id = server.state.nextId();
        o.orderNo = "N" + o.id;
        o.ownerId = AppConfig.currentUser._id;
        o.userId = 1;
        o.currency = 1;
        o.totalPrice = total;
        o.startDate = LocalDate.now().minusDays(10).toString();
        o.endDate = LocalDate.now().minusDays(8).toString();
        o.status = Orders.ACCEPTED;
        server.state.orders.orders.put(o.id, o);
        assertTrue(server.state.orders.markPaid(o.id));
        return o.id;
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void ownerSeesBalanceAndBillsSetsABankCardAndWithdraws() {
        signUp("13800000011", "abc12345");
        long orderId = paidOrder(1000);
        ActivityWalletMain_ main = Robolectric.buildActivity(ActivityWalletMain_.class).setup().get();
        until(() -> main.withdrawButton.isEnabled());
        assertTrue(main.sumText.getText().toString().endsWith("850"));

        main.findViewById(R.id.tv_wallet_bill).performClick();
        ActivityWalletBill_ bill = follow(main, ActivityWalletBill_.class);
        until(() -> bill.adapter.getCount() == 1);
        ListView list = bill.listView;
        list.performItemClick(null, 0, 0);
        assertEquals(orderId, (long) shadowOf(bill).getNextStartedActivity().getIntExtra("orderId", 0));

        main.findViewById(R.id.action_bar_right_bt_tv).performClick();
        ActivityWalletBillDetail_ detail = follow(main, ActivityWalletBillDetail_.class);
        until(() -> detail.incomeText.getText().length() > 0);

        main.findViewById(R.id.ll_collection_account).performClick();
        ActivityCollectionMode_ mode = follow(main, ActivityCollectionMode_.class);
        until(() -> text(mode, R.id.tv_collection_mode).equals(str(R.string.no_set)));
        mode.findViewById(R.id.bt_collection_change).performClick();
        AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(kinds).clickOnItem(0);
        ActivityBankPay_ bank = follow(mode, ActivityBankPay_.class);
        ((EditText) bank.findViewById(R.id.et_bank_name)).setText("Some Bank");
        ((EditText) bank.findViewById(R.id.et_swift_code)).setText("ABCDEF12");
        ((EditText) bank.findViewById(R.id.et_card_num)).setText("6222020200112233");
        ((EditText) bank.findViewById(R.id.et_card_name)).setText("Li Lei");
        bank.findViewById(R.id.action_bar_right_bt_tv).performClick();
        until(bank::isFinishing);
        assertEquals(1, AppConfig.currentUser.getCollectionMode());

        main.withdrawButton.performClick();
        ActivityWalletWithdraw_ withdraw = follow(main, ActivityWalletWithdraw_.class);
        until(() -> text(withdraw, R.id.tv_collection_mode_account).equals("6222020200112233"));
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText("900");
        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals(str(R.string.money_no_enough), ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText("300");
        withdraw.findViewById(R.id.tv_submit).performClick();
        until(withdraw::isFinishing);
        assertEquals(ActivityWalletWithdrawDetail_.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.state.wallets.withdrawals.size());
        assertEquals(300, server.state.wallets.withdrawals.get(0).amount, 0.001);
    }

    @Test
    public void aBillWithCentsShowsThemInTheMonthsDetails() {
        signUp("13800000013", "abc12345");
        paidOrder(1000.5);
        ActivityWalletMain_ main = Robolectric.buildActivity(ActivityWalletMain_.class).setup().get();
        main.findViewById(R.id.action_bar_right_bt_tv).performClick();
        ActivityWalletBillDetail_ detail = follow(main, ActivityWalletBillDetail_.class);
        until(() -> detail.adapter.getCount() == 1);
        android.view.View row = detail.adapter.getView(0, null, detail.detailList);
        assertEquals("+850.5", text(row, R.id.tv_handle_money));
    }

    @Test
    public void aWithdrawalWithCentsIsRefusedWithoutACrash() {
        signUp("13800000012", "abc12345");
        paidOrder(1000);
        ActivityWalletWithdraw_ withdraw = Robolectric.buildActivity(ActivityWalletWithdraw_.class,
                new Intent().putExtra("max_withdraw", 850)).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_withdraw_amount)).setText("300.5");
        withdraw.findViewById(R.id.tv_submit).performClick();
        until(() -> str(R.string.withdraw_faild).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.wallets.withdrawals.size());
    }

    @Test
    public void aReplyWithoutWalletInfoReadsAsNoMoney() {
        com.lanberio.home.bean.BeanWallet wallet = new com.lanberio.home.bean.BeanWallet();
        wallet.apiFromJson(new org.json.JSONObject());
        assertEquals(0, wallet.sumAsset);
        assertEquals(0, wallet.frozenAsset);
    }
}
