/*
 * Dialog for entering and redeeming an exchange code. A tap on OK goes through ClickHandler, which
 * starts ExchangeRunnable on a new thread; that posts ExchangeResultRunnable back to the UI
 * thread, which calls onExchangeResult, and that reports to the optional ActionCallback. These
 * helpers read and write the package-private fields activity, code, codeInput and the two buttons
 * directly.
 */
package com.lanberio.home.activity.redpacket.b;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;


public class RedPacketDialog extends Dialog {
  private View.OnClickListener clickListener = new ClickHandler(this);
  
  /**
   * Instance field initializers, including clickListener and exchangeTask declared further down,
   * run before this body, so both are already set when the buttons are wired up here.
   */
  public RedPacketDialog(Activity activity) {
    super(activity, R.style.CoustomDialog2);
    this.activity = activity;
    View view = LayoutInflater.from(this.activity).inflate(R.layout.widget_dialog_conversion_red_packet, null);
    this.codeInput = ((EditText)view.findViewById(R.id.conversionCodeEt));
    this.cancelButton = ((TextView)view.findViewById(R.id.cancelTv));
    this.okButton = ((TextView)view.findViewById(R.id.okTv));
    this.cancelButton.setOnClickListener(this.clickListener);
    this.okButton.setOnClickListener(this.clickListener);
    // Window features must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(view);
  }
  
  Activity activity;
  TextView cancelButton;
  String code;
  EditText codeInput;
  Runnable exchangeTask = new ExchangeRunnable(this);
  private ActionCallback listener;
  TextView okButton;
  
  /**
   * Focus and the keyboard are requested 200 ms later on the UI thread, not right away.
   */
  public void showKeyboard() {
    this.codeInput.postDelayed(new ShowKeyboardTask(this), 200L);
  }
  
  public void setListener(ActionCallback listener) {
	    this.listener = listener;
	  }

  /**
   * On success the dialog toasts, closes, then calls onSuccess; on failure it stays open, shows
   * the given message or a fallback string when that is null or empty, then calls onFailure.
   */
  public void onExchangeResult(boolean success, String message) {
    if (success) {
      ToastUtil.show(this.activity, R.string.exchange_succ);
      dismiss();
      if (this.listener != null) this.listener.onSuccess();
      return;
    }
    if (TextUtils.isEmpty(message)){
    	message = this.activity.getString(R.string.exchange_failed );
    }
    ToastUtil.showText(this.activity, message);
    if (this.listener != null) this.listener.onFailure();
  }
  
  public static abstract interface ActionCallback {
    public abstract void onSuccess();
    
    public abstract void onFailure();
  }
}
