package com.lanberio.home.activity.view;

import android.os.Message;
import android.support.v4.app.DialogFragment;

public interface FragmentSwitcher {
    /**
     * The class hash code stays fixed within one process but can differ between runs.
     */
    public static final int IP = FragmentSwitcher.class.hashCode();

    public void onResult(int identifier, int resultCode, Message data);
    
    public void onDialogDismiss(DialogFragment fragment);
    
}
