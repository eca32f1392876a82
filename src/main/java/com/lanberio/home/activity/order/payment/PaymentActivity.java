/*
 * Hosts the payment result screen. It reads the order id, user role, finish flag and fragment type
 * from the launching Intent and copies them into arguments for a new PaymentFragment. On first
 * creation it adds that fragment to the layout's frame container.
 */
package com.lanberio.home.activity.order.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanberio.home.R;

public class PaymentActivity extends FragmentActivity {
    public static PaymentListener callback = null;

    public interface PaymentListener {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        // Missing extras fall back to 0 or false and are forwarded unchanged, so the fragment sees
        // the same defaults.
        int orderId = getIntent().getIntExtra("orderId", 0);
        int userRole = getIntent().getIntExtra("userRole", 0);
        boolean isFinish = getIntent().getBooleanExtra("isFinish", false);
        int fragType = getIntent().getIntExtra("FragmentType", 0);
        // A new fragment and its arguments are built on every creation, but they are only used
        // when nothing was restored.
        PaymentFragment payFrag = new PaymentFragment();
        Bundle payBundle = new Bundle();
        payBundle.putInt("orderId", orderId);
        payBundle.putInt("userRole", userRole);
        payBundle.putBoolean("isFinish", isFinish);
        payBundle.putInt("FragmentType", fragType);
        payFrag.setArguments(payBundle);
        // Committing with state loss means the fragment is added even if state was already saved;
        // a recreated activity keeps the restored copy instead of adding another.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, payFrag).commitAllowingStateLoss();
        }

    }


}
