/*
 * Forwards every click on the attached view to the bill detail activity's showDatePicker.
 */
package com.lanberio.home.activity.wallet;

import android.view.View;

class BillDetailClickListener
    implements View.OnClickListener
{

    final ActivityWalletBillDetail_ detail;

    BillDetailClickListener(ActivityWalletBillDetail_ detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        detail.showDatePicker();
    }

}
