/*
 * On dialog cancel, tells the fragment through onLoadCancelled: an empty captured text gives an
 * empty key, and any other text gives a fixed non-empty key.
 */
package com.lanberio.home.activity.base;

import android.content.DialogInterface;

class FragmentCancelListener implements DialogInterface.OnCancelListener {

	final BaseFragment fragment;
	final String text ;
	FragmentCancelListener(BaseFragment fragment, String text2) {
		this.fragment = fragment;
		this.text = text2;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (("").equals(this.text)) {
			fragment.onLoadCancelled("");
        } else {
        	fragment.onLoadCancelled("555");
        }
	}
}
