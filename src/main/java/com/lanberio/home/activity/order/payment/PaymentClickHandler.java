/*
 * A single click listener shared by the buttons of both result views. It dispatches on view id to
 * close the screen, dial a support number read from string resources, or reopen the order detail.
 */
package com.lanberio.home.activity.order.payment;

import android.content.Intent;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.activity.order.ActivityOrderOwnerDetail_;
import com.lanberio.home.util.NetworkUtil;

class PaymentClickHandler implements View.OnClickListener {
	final PaymentFragment fragment;
	PaymentClickHandler(final PaymentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// Clicks that arrive after the fragment is detached are ignored, since getActivity and
		// getResources need an attached fragment.
		if (fragment.isAdded()) {
			switch (v.getId()) {
				case R.id.close:
					fragment.getActivity().finish();
					break;
				case R.id.mainland_call:
					String mainLand=fragment.getResources().getString(R.string.domestic_tel);
					NetworkUtil.dial(fragment.getActivity(), mainLand,false);
					break;
				case R.id.oversee_call:
					String oversee=fragment.getResources().getString(R.string.overseas_tel);
					NetworkUtil.dial(fragment.getActivity(), oversee,false);
					break;
				case R.id.book:
					// When the order was not already finished, the detail screen opens with the
					// same order id, role and fragment type plus isForResult; the payment screen
					// closes in both cases.
					if(!fragment.finished){
						Intent intent=new Intent(fragment.getActivity(), ActivityOrderOwnerDetail_.class);
						intent.putExtra("orderId", fragment.orderId);
						intent.putExtra("userRole", fragment.userRole);
						intent.putExtra("isForResult", true);
						intent.putExtra("FragmentType", fragment.fragmentType);
						fragment.startActivity(intent);
					}
					fragment.getActivity().finish();
					break;
				default:
					break;
			}
		}
	}
}
