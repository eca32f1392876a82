/*
 * Applies the pickup activity's background results on this handler's thread. Message 256 follows a
 * finished airport load, 257 an airport-load error, 258 a failed submit and 259 a successful
 * submit.
 */
package com.lanberio.home.activity.house;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.util.ToastUtil;

class CompsePickupHandler extends Handler{

	final ActivityCompsePickupService service;
	CompsePickupHandler(ActivityCompsePickupService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 256:
				service.onAirportsLoaded();
				break;

			case 257:
				// error code 40045 gets its own error display
				if (msg.arg1 == 40045)
				{
						service.showDuplicateError((String)msg.obj);
						service.setHeaderButton(-1, false);
						service.showError("", -1, -1);
				}
				else
				{
						service.setErrorInfo((String)msg.obj);
				}
				break;

			case 258:
				service.hideLoading();
				// Resetting changed here means a later plain save reports save success rather than
				// delete success.
				service.changed = false;
				ToastUtil.showTextToast(service, (CharSequence)msg.obj);
				break;

			case 259:
				service.hideLoading();
				// CompsePickupDialogListener sets changed before it calls submit, so that path
				// shows the delete message.
				if (service.changed)
				{
						ToastUtil.showToast(service, R.string.delete_succ);
				}
				else
				{
						ToastUtil.showToast(service, R.string.save_succ);
				}
				service.setResult(Activity.RESULT_OK);
				service.finish();
				break;

			default:
				break;
		}
	}
}
