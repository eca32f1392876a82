/*
 * Base fragment that keeps its host as a FragmentSwitcher when the host implements one. While
 * added, it shows a lazily built, non-cancelable EProgressDialog. A cancel of that dialog reaches
 * onLoadCancelled through FragmentCancelListener.
 */
package com.lanberio.home.activity.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanberio.home.activity.view.ErrorFragment;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.common.EProgressDialog;
import com.lanberio.home.util.LogHelper;

public abstract class BaseFragment extends Fragment implements ErrorFragment.OnTryListener {
	
	private ErrorFragment errorFragment;

	// 用于页面切换
	protected FragmentSwitcher listener;
	/**
	 * 显示加载的对话框
	 */
	protected EProgressDialog progressDialog;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Hosts that don't implement FragmentSwitcher leave listener null.
		if (activity instanceof FragmentSwitcher)
			listener = (FragmentSwitcher) activity;

	}

	/**
	 * 显示dialog
	 * @param text
	 */
	protected void showLoadingDialog(String text) {
		// Does nothing when the fragment isn't added, since getActivity may then be null. The
		// cancel listener keeps the text of the call that built the dialog, so later texts don't
		// change the key onLoadCancelled gets.
		if(isAdded()){
			LogHelper.d("BaseFragment", "showLoadingDialog");
			if (progressDialog == null) {
				progressDialog = new EProgressDialog(getActivity());
				progressDialog.setOnCancelListener(new FragmentCancelListener(this, text));
				progressDialog.setCancelable(false);
			}
			progressDialog.setMessage(text);
			progressDialog.show();
		}
	}

	public void showLoading() {
		showLoadingDialog("");
	}


	public void hideLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}


	public void onLoadCancelled(String key) {

	}
	
	@Override
	public void onTry(View view) {
		if (errorFragment != null)
			errorFragment.hideFragment(getFragmentManager());
	}

}
