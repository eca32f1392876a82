/*
 * Builds the app's dialogs: item lists, confirm and message boxes, a custom-layout box, a loading
 * spinner, a 24-hour time picker and a year-and-month date picker. Each builder returns its dialog
 * unshown, so callers must call show(). The time picker spreads its work over helper classes:
 * TimeChangedListener writes each change into the static selectedHour and selectedMinute fields
 * and TimeSureClickListener reads them on confirm, so those fields hold the state of whichever
 * picker was opened last. The SelectListener and OnDateSelectedListener interfaces adapt
 * differently named callbacks to the listener types the builders take.
 */
package com.lanberio.home.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.bean.BeanExchangeRate;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogUtil {

    /**
     * Cached from the first Activity passed to initInflater and reused for every later
     * custom-layout dialog, even those built for other activities.
     */
    public static LayoutInflater inflater = null;
    static int selectedHour;
    static int selectedMinute;

    /**
     * Synchronized so the null check and the assignment happen as one step; once set, later
     * activities never replace the inflater.
     */
    public synchronized static void initInflater(Activity activity) {
        if (inflater == null) {
            inflater = activity.getLayoutInflater();
        }
    }

    /**
     * Items come from a string-array resource; tapping one calls listener with its index, and a
     * touch outside the dialog closes it.
     */
    public static Dialog createListDialogRes(Context context, int itemsRes, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(itemsRes, listener);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static Dialog createListDialog(Context context, int itemsRes, DialogInterface.OnClickListener listener) {
        return createListDialogRes(context, itemsRes, listener);
    }

    public static Dialog createListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, listener);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static Dialog createExchangeRateDialog(Context context,
                                                  List<BeanExchangeRate> beans,
                                                  DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Each list row is the type field of the matching bean, in list order.
        String[] items = new String[beans.size()];
        for (int i = 0; beans != null && i < beans.size(); i++) {
            items[i] = beans.get(i).type;
        }
        builder.setItems(items, listener);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static Dialog createListDialog(Context context, List<BeanExchangeRate> beans, DialogInterface.OnClickListener listener) {
        return createExchangeRateDialog(context, beans, listener);
    }

    /**
     * Inflating with a null parent means layout attributes on the layout's root are not resolved
     * against any parent; outside touches do not close this dialog.
     */
    public static Dialog createCustomLayoutDialog(Activity activity, int resId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView;
        initInflater(activity);
        dialogView = inflater.inflate(resId, null);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createConfirmDialog(Context context,
                                             String title,
                                             String message,
                                             DialogInterface.OnClickListener pos,
                                             DialogInterface.OnClickListener neg) {
        // Buttons are labelled from the dialog_pos and dialog_neg string resources; an outside
        // touch does not dismiss it, though the back key still can because cancelable keeps its
        // default.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(R.string.dialog_pos, pos)
                .setNegativeButton(R.string.dialog_neg, neg);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** One listener for both buttons; it tells them apart by the which argument. */
    public static Dialog createConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        return createConfirmDialog(context, title, message, listener, listener);
    }

    public static Dialog createDialog(Context context, String title, String message,
                                      DialogInterface.OnClickListener pos, DialogInterface.OnClickListener neg) {
        return createConfirmDialog(context, title, message, pos, neg);
    }

    public static CustomDialog createCustomDialog(Context context,
                                                  String title,
                                                  String message,
                                                  CustomDialog.DialogButtonListener pos,
                                                  String posBtn,
                                                  String negBtn,
                                                  CustomDialog.DialogButtonListener neg) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setNegativeButton2(posBtn, pos);
        dialog.setPositiveButton2(negBtn, neg);
        dialog.setMessageTextColor(context.getResources().getColor(R.color.white));
        dialog.setPositiveTextColor(context.getResources().getColor(R.color.lightgray_unselected));
        dialog.setNegativeTextColor(context.getResources().getColor(R.color.blue_0076ff));
        return dialog;
    }

    /**
     * Same shape as the confirm dialog, with one listener receiving both button clicks.
     */
    public static Dialog createMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_pos, listener)
                .setNegativeButton(R.string.dialog_neg, listener);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * cancelled decides whether the back key can close the spinner; cancelOnTouchOutside decides
     * the same for outside touches.
     */
    public static Dialog createLoadingDialog(Context context, boolean cancelled, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context, R.style.CoustomDialog);
        dialog.setContentView(R.layout.view_dialog_loading);
        dialog.setCancelable(cancelled);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }


    /**
     * currentTime, when given, must read as a two-digit hour, one separator character and a
     * two-digit minute once whitespace is dropped; null or empty starts the picker at 00:00.
     */
    public static Dialog createTimePickerDialog(Context context, final TimeSelectListener listener, String currentTime) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_time_layout);

        final TimePicker tmPicker = (TimePicker) dialog.findViewById(R.id.tmPicker);
        tmPicker.setIs24HourView(true);
        int hour = 0;
        int minute = 0;
        if (currentTime != null && currentTime.toString().length() != 0) {
            String cTm = currentTime.toString();
            // Whitespace is removed before slicing, so " 09 : 30" becomes "09:30", giving hour 9
            // from characters 0-1 and minute 30 from characters 3-4; text shorter than five
            // characters throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            cTm = cTm.replaceAll("\\s*", "");
            hour = Integer.valueOf(cTm.substring(0, 2));
            minute = Integer.valueOf(cTm.substring(3, 5));
        }
        tmPicker.setCurrentHour(hour);
        tmPicker.setCurrentMinute(minute);
        // start from the shown time, so confirming without a change returns it
        selectedHour = hour;
        selectedMinute = minute;
        // Every change the user makes is copied into the static fields that the confirm button
        // reads.
        tmPicker.setOnTimeChangedListener(new TimeChangedListener());
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);

        cancel.setOnClickListener(new DismissClickListener(dialog));

        // Confirm reports the stored hour and minute through listener and then dismisses; cancel
        // only dismisses.
        sure.setOnClickListener(new TimeSureClickListener(tmPicker, listener, dialog));
        return dialog;
    }

    public static Dialog createTimeDialog(Context context, SelectListener listener, String currentTime) {
        return createTimePickerDialog(context, listener, currentTime);
    }

    /**
     * Opens on the year, month and day of currentDate; the chosen date reaches listener through
     * DatePickerCallback, which is given this same Calendar.
     */
    public static Dialog createDatePickerDialog(Context context, Date currentDate, DateSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerCallback(calendar, listener),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // hide the day column so only year and month can be picked
        try {
            DatePicker dp = datePickerDialog.getDatePicker();
            // Reaches the platform DatePicker's private mDaySpinner field by reflection; where
            // that field does not exist, the exception is printed and the day column stays
            // visible.
            Field mDaySpinnerField = dp.getClass()
                    .getDeclaredField("mDaySpinner");
            mDaySpinnerField.setAccessible(true);
            View dayPickerView = (View) mDaySpinnerField.get(dp);
            dayPickerView.setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return datePickerDialog;
    }

    public interface DateSelectListener {
        void onDateSet(Calendar calendar);
    }

    public interface TimeSelectListener {
        void onTimeSet(String timeStr);
    }

    /**
     * Lets a caller implement onSelect instead; the default onTimeSet forwards to it, which is how
     * createTimeDialog can pass a SelectListener on.
     */
    public interface SelectListener extends TimeSelectListener {
        void onSelect(String timeStr);

        default void onTimeSet(String timeStr) {
            onSelect(timeStr);
        }
    }

    /**
     * The same adapter for dates: implement onDateSelected, and the default onDateSet forwards to
     * it.
     */
    public interface OnDateSelectedListener extends DateSelectListener {
        void onDateSelected(Calendar calendar);

        default void onDateSet(Calendar calendar) {
            onDateSelected(calendar);
        }
    }

}
