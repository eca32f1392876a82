package com.lanberio.home.util;

import android.widget.TextView;

public class EditTextUtil {

	/** True when the field holds nothing but blanks. */
	public static boolean isEmpty(TextView view) {
		return view.getText() == null || view.getText().toString().trim().length() == 0;
	}
}
