/*
 * One click listener shared by the dialog's cancel and OK buttons, told apart by view identity:
 * cancel dismisses, and OK copies the entered text into the dialog's code field and, only when it
 * is non-empty, starts a new thread running the dialog's exchange task.
 */
package com.lanberio.home.activity.redpacket.b;

import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.e.TextUtil;

class ClickHandler implements View.OnClickListener {
  final RedPacketDialog dialog;
  
  ClickHandler(RedPacketDialog dialog) {
	  this.dialog = dialog;
  }
  
  public void onClick(View view) {
    if (view == this.dialog.cancelButton) {
      this.dialog.dismiss();
      return;
    }
    if (view == this.dialog.okButton) {
      this.dialog.code = this.dialog.codeInput.getText().toString();
        if (TextUtil.isEmpty(this.dialog.code)) {
        	ToastUtil.show(this.dialog.activity, R.string.exchange_code_no_empty);
        	return;
        }
        new Thread(this.dialog.exchangeTask).start();
        }
      }
    }
