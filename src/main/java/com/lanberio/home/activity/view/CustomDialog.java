package com.lanberio.home.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.common.limitededittext.LimitedEditText;

/**
 * A {@link Dialog} to inform users or ask simple questions <br>
 * P.S. You can improve UI of this {@link Dialog} by modify "dialog_normal_layout.xml".
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private LimitedEditText inputView;
    private TextView positiveButton;
    private TextView negativeButton;
    private View divider;
    private boolean inputShown = false;
    private DialogButtonListener positiveListener;
    private DialogButtonListener negativeListener;

    /**
     * Builds every view at construction, so the setters below may be called in any order before
     * show().
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    public CustomDialog(Context context) {
        // Uses the R.style.Dialog theme when none is given.
        this(context, R.style.Dialog);
    }


    private void initViews(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_normal_layout, null);
        // The content is fixed at 260dp wide, converted to pixels for the current screen. At a
        // density of 3.0 that is 780px. The height follows the content.
        this.addContentView(dialogView,
                new ViewGroup.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,
                        context.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT));

        // Every part starts hidden. Each setter below shows its part only when given text or when
        // enabled.
        titleView = (TextView) dialogView.findViewById(R.id.title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        messageView.setVisibility(View.GONE);
        positiveButton = (TextView) dialogView.findViewById(R.id.positiveButton);
        positiveButton.setVisibility(View.GONE);
        negativeButton = (TextView) dialogView.findViewById(R.id.negativeButton);
        negativeButton.setVisibility(View.GONE);
        divider = dialogView.findViewById(R.id.bt_divider);
        divider.setVisibility(View.GONE);
        inputView = (LimitedEditText) dialogView.findViewById(R.id.input);
        inputView.setVisibility(View.GONE);
    }

    public CustomDialog setMessageText(String message) {
        // Null or empty text hides the message instead of showing a blank line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setMessageGravityAndColor(int messageGravity, int messageColor) {
        // A gravity of 0 or below, or a color value of -1, leaves the current setting
        // unchanged.
        if (messageGravity > 0) messageView.setGravity(messageGravity);
        if (messageColor != -1) messageView.setTextColor(messageColor);
        return this;
    }

    public CustomDialog setMessageStyleAndSize(int messageGravity, int messageColor, int messageSize) {
        if (messageGravity > 0) messageView.setGravity(messageGravity);
        if (messageColor != -1) messageView.setTextColor(messageColor);
        // A size of 0 or below leaves the current size. setTextSize reads the value in scaled
        // pixels.
        if (messageSize > 0) messageView.setTextSize(messageSize);
        return this;
    }

    /**
     * Set the style of a button
     * @param whichButton {@link DialogInterface#BUTTON_POSITIVE DialogInterface.BUTTON_POSITIVE} or {@link DialogInterface#BUTTON_NEGATIVE DialogInterface.BUTTON_NEGATIVE}
     * @param buttonBackground -1 indicates no change
     * @param buttonTextColor -1 indicates no change
     * @return this
     */
    public CustomDialog setButtonStyle(final int whichButton, int buttonBackground, int buttonTextColor) {
        // Any other value of whichButton changes nothing.
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            // A negative resource id skips the background. Only exactly -1 skips the text color.
            if (buttonBackground >= 0) positiveButton.setBackgroundResource(buttonBackground);
            if (buttonTextColor != -1) positiveButton.setTextColor(buttonTextColor);
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            if (buttonBackground >= 0) negativeButton.setBackgroundResource(buttonBackground);
            if (buttonTextColor != -1) negativeButton.setTextColor(buttonTextColor);
        }
        return this;
    }

    public CustomDialog setTitleText(String title) {
        // Null or empty text hides the title.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setInputEnabled(boolean enabled, int maxEms, int maxLines) {
        inputShown = enabled;
        // The line and width limits are applied only when enabling. Disabling just hides the field
        // and keeps any earlier limits.
        if (inputShown) {
            inputView.setVisibility(View.VISIBLE);
            inputView.setMaxLines(maxLines);
            inputView.setMaxEms(maxEms);
        } else {
            inputView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Set the positive button listener
     * @param text text of the positive button, null hides the button
     * @param listener if the listener handled the click event, return true, or return false
     * @return this
     */
    public CustomDialog setPositiveButton2(String text, DialogButtonListener listener) {
        // Only null hides the button; an empty string still shows an empty button. The divider is
        // shared with the negative button, so whichever of the two setters runs last decides
        // whether it shows.
        if (text == null) {
            divider.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            positiveButton.setOnClickListener(this);
            // The listener is stored only when the button is shown. Passing null text leaves any
            // earlier listener in place.
            positiveListener = listener;
        }
        return this;
    }

    public CustomDialog setNegativeButton2(String text, DialogButtonListener listener) {
        // Same rules as setPositiveButton2, including the shared divider.
        if (text == null) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            negativeButton.setOnClickListener(this);
            negativeListener = listener;
        }
        return this;
    }

    /**
     * Create a simple {@link CustomDialog} with a title, message, and positive, negative buttons<br>
     * @see #createAlertDialogBuilder(Context, String, String, String, DialogInterface.OnClickListener, String, DialogInterface.OnClickListener, boolean)
     * @see #createSimpleDialog(Context, String, String, String, DialogButtonListener, String, DialogButtonListener)
     * @param positiveText text of the positive button
     * @param positiveListener the positive button listener
     * @param negativeText text of the negative button
     * @param negativeListener the negative button listener
     * @param cancelable could be canceled by pressing the back key
     * @param canceledOnTouchOutside could be canceled by touching the outside of the window
     */
    public static CustomDialog createDialog(Context context, String title, String message,
            String positiveText, DialogButtonListener positiveListener, String negativeText, DialogButtonListener negativeListener,
            boolean cancelable, boolean canceledOnTouchOutside) {

        CustomDialog dialog = new CustomDialog(context);
        // The negative button is set last, so its text decides whether the divider shows.
        dialog
            .setMessageText(message)
            .setTitleText(title)
            .setPositiveButton2(positiveText, positiveListener)
            .setNegativeButton2(negativeText, negativeListener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }


    /**
     * Create a {@link AlertDialog.Builder} with a title, message, and positive, negative buttons <br>
     * P.S. This method is almost the same as {@link #createDialog(Context, String, String, String, com.lanberio.home.activity.view.CustomDialog.DialogButtonListener, String, com.lanberio.home.activity.view.CustomDialog.DialogButtonListener, boolean, boolean)}. <br>
     * Remember to show this dialog created by this method.
     * @param positiveText text of the positive button
     * @param negativeText text of the negative button
     * @param cancelable could be canceled by pressing the back key
     */
    public static AlertDialog.Builder createAlertDialogBuilder(Context context, String title, String message,
            String positiveText, final DialogInterface.OnClickListener positiveListener, String negativeText, final DialogInterface.OnClickListener negativeListener,
            boolean cancelable) {

        // Unlike createDialog, this returns a builder. The caller must create and show the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setCancelable(cancelable);
        return builder;
    }

    /**
     * Create a simple {@link CustomDialog} with a title, message, and positive, negative buttons <br>
     * The created dialog could not be canceled by back key or touching outside. <br>
     * P.S. You can improve UI of this {@link Dialog} by modify "dialog_normal_layout.xml".
     * @see #createDialog(Context, String, String, String, DialogButtonListener, String, DialogButtonListener, boolean, boolean)
     * @param positiveText text of the positive button
     * @param negativeText text of the negative button
     */
    public static CustomDialog createSimpleDialog(Context context, String title, String message,
            String positiveText, DialogButtonListener positiveListener, String negativeText, DialogButtonListener negativeListener) {
        // Passes false for both cancel flags, so only a button click can close the dialog.
        return createDialog(context, title, message, positiveText, positiveListener, negativeText, negativeListener, false, false);
    }

    /**
     * Same as createDialog with {@link DialogInterface.OnClickListener}s: each is told the click,
     * then the dialog closes. cancelable covers both the back key and touching outside.
     */
    public static CustomDialog createDialog(Context context, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener,
            boolean cancelable) {
        return createDialog(context, title, message, positiveText, toButtonListener(positiveListener),
                negativeText, toButtonListener(negativeListener), cancelable, cancelable);
    }

    private static DialogButtonListener toButtonListener(final DialogInterface.OnClickListener listener) {
        if (listener == null) return null;
        return new DialogButtonListener() {
            @Override
            public boolean onClick(CustomDialog dialog, int which) {
                listener.onClick(dialog, which);
                return false;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // A listener that returns true keeps the dialog open. No listener, or one that returns
        // false, dismisses it.
        if (v == positiveButton) {
            if (positiveListener == null || !positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE)) dismiss();
        } else if (negativeButton == v) {
            if (negativeListener == null || !negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE)) dismiss();
        }
    }

    public String getInputText() {
        // Reads the field whether or not it is shown, so a hidden field yields its last text.
        return inputView.getText().toString();
    }

    /**
     * onClick returns true when it handled the click itself and the dialog must stay open.
     */
    public static interface DialogButtonListener {
        public boolean onClick(CustomDialog dialog, int which);
    }

    public void setPositiveTextColor(int color) {
        if (positiveButton != null)
            positiveButton.setTextColor(color);
    }

    public void setNegativeTextColor(int color) {
        if (negativeButton != null)
            negativeButton.setTextColor(color);
    }

    public void setMessageTextColor(int color) {
        if (messageView != null)
            messageView.setTextColor(color);
    }
}
