/*
 * Opens the order detail for a tapped bill row. The order id comes from the adapter's bill at the
 * tapped position, and userRole is fixed at 1.
 */
package com.lanberio.home.activity.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.activity.order.ActivityOrderOwnerDetail_;

class BillItemClickListener
    implements AdapterView.OnItemClickListener
{

    final ActivityWalletBill bill;

    BillItemClickListener(ActivityWalletBill bill) {
        this.bill = bill;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(bill, ActivityOrderOwnerDetail_.class);
        // The position is used directly as the adapter index, so the rows must map one to one onto
        // the adapter's bills.
        intent.putExtra("orderId", bill.adapter.getBill(position).orderId);
        intent.putExtra("userRole", 1);
        bill.startActivity(intent);
    }

}
