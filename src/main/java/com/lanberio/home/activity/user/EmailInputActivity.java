/*
 * Screen where the user types an email address and submits it for verification. onCreate reads the
 * current address and status from the intent, fills the field and labels the send button, which
 * stays disabled until the field holds text that is not blank. Tapping the button checks that the
 * text is not empty, shows a progress dialog, locks the field and button, and submits the address
 * on an executor through EmailVerifyRunnable. finish returns RESULT_OK only when emailSaved is
 * true, and onDestroy stops the executor and clears queued handler messages.
 */
package com.lanberio.home.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.LogHelper;

import java.util.concurrent.ExecutorService;

public class EmailInputActivity extends BaseActivity implements TextWatcher, View.OnClickListener
{
    EditText emailInput;
    
    String inputEmail;
    
    private String email;
    
    /**
     * -1 when the intent has no emailStatus extra; the value 2 selects the edit-and-send label.
     */
    private int emailStatus;
    
    TextView sendButton;
    
    CustomDialog dialog;
    
    Handler handler = new EmailInputHandler(this);
    
    /**
     * Message codes for handler; each code has its own value, from 1 to 3.
     */
    public static final int MSG_WHAT_SAVE_EMAIL_SUCC = 1;
    
    public static final int MSG_WHAT_SAVE_EMAIL_FAIL = 2;
    
    private ExecutorService executor;
    public static final int MSG_WHAT_RESEND_TIME_COUNT = 3;
    
    /**
     * finish reads this flag; when it is true, the caller receives RESULT_OK.
     */
    boolean emailSaved = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without an intent nothing is inflated or bound, so the view fields stay null.
        if (getIntent() == null)
        {
            LogHelper.e("PostBox", "getIntent()==null");
        }
        else
        {
            email = getIntent().getStringExtra("email");
            emailStatus = getIntent().getIntExtra("emailStatus", -1);
            showLayout(R.layout.activity_user_mailbox, 3);
            emailInput = (EditText) findViewById(R.id.editText);
            emailInput.addTextChangedListener(this);
            sendButton = (TextView) findViewById(R.id.sendVerify);
            sendButton.setOnClickListener(this);
            // The button starts disabled. The setText call below triggers afterTextChanged, which
            // enables the button if the email is not blank.
            sendButton.setEnabled(false);
            if (email != null)
            {
                emailInput.setText(email);
                if (emailStatus == 2)
                {
                    sendButton.setText(R.string.edit_and_send_verify_email);
                }
                else
                {
                    sendButton.setText(R.string.send_verify_email);
                }
            }
            setTitleText(getString(R.string.email));
        }
    }
    
    @Override
    public void onClick(View v)
    {
        if (v == sendButton)
        {
            inputEmail = emailInput.getText().toString().trim();
            boolean validated = validateEmail(inputEmail);
            if (validated)
            {
                showProgressDialog();
                submitEmail(inputEmail);
                // Locks the input while the request runs, so the address cannot be changed during
                // the submit.
                emailInput.setEnabled(false);
                sendButton.setEnabled(false);
            }
        }
    }
    
    private boolean validateEmail(String email)
    {
        // Only emptiness is checked here; the caller has already trimmed the text, so blank input
        // counts as empty.
        boolean b = true;
        if (TextUtils.isEmpty(email))
        {
            showDialog(getString(R.string.intput_mail));
            b = false;
        }
        return b;
    }
    
    void showDialog(String value)
    {
        // The dialog is built once and reused; later calls only change its message.
        if (dialog == null)
        {
            dialog =
                CustomDialog.createSimpleDialog(this, null, value, getString(R.string.dialog_pos), null, null, null);
            dialog.setMessageGravityAndColor(Gravity.CENTER, -1);
            dialog.setButtonStyle(-1, -1, getResources().getColor(R.color.blue_0076ff));
        }
        dialog.setMessageText(value);
        dialog.show();
    }
    
    @Override
    protected void onDestroy()
    {
        if (executor != null)
        {
            // shutdownNow tries to interrupt a running submit task, and clearing the handler drops
            // results that would arrive after the activity is destroyed.
            executor.shutdownNow();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    private void submitEmail(String email)
    {
        EmailVerifyRunnable runnable = new EmailVerifyRunnable(this, email);
        // The returned executor is kept so onDestroy can stop it; a second submit replaces the
        // reference.
        executor = CurrencyUtil.runOnExecutor(runnable);
    }
    
    @Override
    public void finish()
    {
        if (emailSaved)
        {
            // The result is set before super.finish so it is returned along with the closing
            // activity.
            setResult(RESULT_OK);
        }
        super.finish();
    }
    
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
    }
    
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {
    }
    
    @Override
    public void afterTextChanged(Editable newText)
    {
        String trim = newText.toString().trim();
        // Trimming makes text of spaces only disable the button: "  " trims to length 0.
        if (trim.length() > 0)
        {
            sendButton.setEnabled(true);
        }
        else
        {
            sendButton.setEnabled(false);
        }
    }
}
