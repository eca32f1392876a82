/*
 * Runs through View.postDelayed rather than a Timer, so run executes on the UI thread; it makes
 * the code input focusable, focuses it, then asks the input method manager to show the soft
 * keyboard for that focused field.
 */
package com.lanberio.home.activity.redpacket.b;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
  final RedPacketDialog dialog;
  
  ShowKeyboardTask(RedPacketDialog dialog) {
	  this.dialog = dialog;
  }
  
  public void run() {
    this.dialog.codeInput.setFocusable(true);
    this.dialog.codeInput.setFocusableInTouchMode(true);
    this.dialog.codeInput.requestFocus();
    ((InputMethodManager)this.dialog.codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.dialog.codeInput, 0);
  }
}
