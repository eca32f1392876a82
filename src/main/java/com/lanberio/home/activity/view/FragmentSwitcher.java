package com.lanberio.home.activity.view;

import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public interface FragmentSwitcher {
    /**
     * The class hash code stays fixed within one process but can differ between runs.
     */
    public static final int IP = FragmentSwitcher.class.hashCode();

    public void onResult(int identifier, int resultCode, Message data);
    
    public void onDialogDismiss(DialogFragment fragment);

    /**
     * Shows the dialog fragment from the host's fragment manager, tagged with its class name.
     */
    public default void showFragment(DialogFragment fragment) {
        if (this instanceof FragmentActivity) {
            fragment.show(((FragmentActivity) this).getSupportFragmentManager(), fragment.getClass().getSimpleName());
        }
    }
    
}
