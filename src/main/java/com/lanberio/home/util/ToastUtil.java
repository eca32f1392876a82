/*
 * Shows Android toasts: short, long, at a given gravity, or with a custom layout. Most methods
 * return without showing anything when toastEnabled is false or the context is null. The methods
 * after the two gravity and custom variants are other names that forward to showToast.
 */
package com.lanberio.home.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanberio.home.R;

/**
 * 气泡工具类
 * 
 */
public class ToastUtil {

    /**
     * A global switch. showCustomToast and showToastWithGravity ignore it.
     */
    public static boolean toastEnabled = true;
    
    /**
     * Unlike the other methods, this one checks neither toastEnabled nor context.
     */
    public static void showCustomToast(Context context, CharSequence text) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root, and the text is copied into its textView child.
        View v = inflater.inflate(R.layout.activity_customer_toast, null);
        TextView textView = (TextView) v.findViewById(R.id.textView);
        textView.setText(text);

        // 设置toast的位置
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 让toast显示自己定义的View
        toast.setView(v);
        toast.show();
    }
    
	public static void showToast(Context context, CharSequence text) {
		if (toastEnabled && context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, int resourceID) {
		if (toastEnabled && context != null) {
			Toast.makeText(context, resourceID, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks only toastEnabled, not context.
	 */
	public static void showLongToast(Context context, int resourceId) {
		if (toastEnabled) {
			Toast.makeText(context, resourceId, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * duration is passed to makeText, for example Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void showToast(Context context, CharSequence text, int duration) {
		if (toastEnabled && context != null) {
			Toast.makeText(context, text, duration).show();
		}
	}

	public static void showToast(Context context, int resourceID, int duration) {
		if (toastEnabled && context != null) {
			Toast.makeText(context, resourceID, duration).show();
		}
	}
	
	/**
	 * Shows the toast whenever context is non-null, whatever toastEnabled says. longShow picks
	 * LENGTH_LONG or LENGTH_SHORT.
	 */
	public static void showToastWithGravity(Context context, String text, int gravity, boolean longShow) {
		if(context != null){
			Toast toast = Toast.makeText(context, text, longShow ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			toast.setGravity(gravity, 0, 0);
			toast.show();
		}
	}
	// Other names callers use for the short toast.

	public static void showMessage(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showText(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showTextToast(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showToastText(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showToastMessage(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showMessageToast(Context context, CharSequence text) {
		showToast(context, text);
	}

	public static void showToastRes(Context context, int resourceID) {
		showToast(context, resourceID);
	}

	public static void show(Context context, int resourceID) {
		showToast(context, resourceID);
	}

	/**
	 * Goes through showToast with LENGTH_LONG, so a null context is ignored here.
	 */
	public static void showLongToast(Context context, CharSequence text) {
		showToast(context, text, Toast.LENGTH_LONG);
	}
}
