package com.lanberio.home.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.lanberio.home.fragment.LoadDialogFragment;
import com.lanberio.home.fragment.LoadErrorFragment;

/**
 * Each show method reuses the fragment passed in and shows it, or creates one and adds it to
 * frameId when it is null. Callers must keep the returned instance and pass it back, or every call
 * adds another fragment.
 */
public class DialogManager {
	
	/**
	 * 显示加载框
	 * @param dialog LoadDialogFragment
	 * @param fragmentManager FragmentManager
	 * @param frameId Resource ID to be used for fragment container
	 */
	public static LoadDialogFragment showDialogFragment(LoadDialogFragment dialog, FragmentManager fragmentManager, int frameId) {
		try {
			if (dialog != null) {
				// commitAllowingStateLoss lets this run after onSaveInstanceState without
				// throwing, but the change can be lost if the activity state is restored.
				fragmentManager.beginTransaction().show(dialog).commitAllowingStateLoss();
			} else {
				dialog = new LoadDialogFragment();
				fragmentManager.beginTransaction().add(frameId, dialog).commitAllowingStateLoss();
			}
		} catch (Exception e) {
		}
		return dialog;
	}
	
	/**
	 * 显示提示框
	 * @param fragment LoadErrorFragment
	 * @param fragmentManager FragmentManager
	 * @param frameId Resource ID to be used for fragment container
	 * @param errorText 提示语
	 */
	public static LoadErrorFragment showErrorFragment(LoadErrorFragment fragment, FragmentManager fragmentManager, 
			int frameId, String errorText, boolean isDismiss, LoadErrorFragment.ErrorRetryListener listener) {
		try {
			if (fragment != null) {
				fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
				// An existing fragment gets the new text through showError, not arguments, and the
				// listener argument is not applied on this path.
				fragment.showError(errorText, isDismiss);
			} else {
				fragment = new LoadErrorFragment();
				Bundle b = new Bundle();
				b.putString("errorText", errorText);
				b.putBoolean("isdismiss", isDismiss);
				fragment.setArguments(b);
				fragmentManager.beginTransaction().add(frameId, fragment).commitAllowingStateLoss();
				// The commit is only scheduled, so the listener is set before the new fragment
				// goes through its lifecycle.
				fragment.setRetryListener(listener);
			}
		} catch (Exception e) {
		}
		return fragment;
	}
	
	/**
	 * 显示提示框
	 * @param fragment LoadErrorFragment
	 * @param fragmentManager FragmentManager
	 * @param frameId Resource ID to be used for fragment container
	 * @param errorText 提示语
	 */
	public static LoadErrorFragment showErrorFragment(LoadErrorFragment fragment, FragmentManager fragmentManager, 
			int frameId, String errorText, LoadErrorFragment.ErrorRetryListener listener) {
		// Same as the overload above, with isDismiss fixed to false.
		try {
			if (fragment != null) {
				fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
				fragment.showError(errorText, false);
			} else {
				fragment = new LoadErrorFragment();
				Bundle b = new Bundle();
				b.putString("errorText", errorText);
				b.putBoolean("isdismiss", false);
				fragment.setArguments(b);
				fragmentManager.beginTransaction().add(frameId, fragment).commitAllowingStateLoss();
				fragment.setRetryListener(listener);
				
			}
		} catch (Exception e) {
		}
		return fragment;
	}
	
	/**
	 * Hides rather than removes, so the same instance can be shown again by the show methods. A
	 * null dialog does nothing.
	 */
	public static void hideFragment(DialogFragment dialog, FragmentManager fragmentManager) {
		try {
			if (dialog != null){
				fragmentManager.beginTransaction().hide(dialog).commitAllowingStateLoss();
			}
		} catch (Exception e) {
		}
	}

}
