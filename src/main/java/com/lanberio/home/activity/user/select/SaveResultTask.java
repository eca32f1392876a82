/*
 * Applies a save outcome on the handler's thread. It first resets the activity's loading state. On
 * success it shows a toast, sets RESULT_OK and finishes the activity; on failure it shows the
 * error message kept by the same UserApi request.
 */
package com.lanberio.home.activity.user.select;

import android.app.Activity;

import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.api.UserApi;
import com.lanberio.home.util.ToastUtil;

class SaveResultTask implements Runnable{

	final SaveProfessionTask task;
	final boolean success;
	final UserApi request;
	
	SaveResultTask(SaveProfessionTask task, boolean result, UserApi request){
		this.task = task;
		this.success = result;
		this.request = request;
	}
	
	@Override
	public void run() {
		
		((BaseActivity)task.listener.owner.activity).resetLoadingState();
		if (success) {
			ToastUtil.showToast(task.listener.owner.activity, R.string.save_succ);
			task.listener.owner.activity.setResult(Activity.RESULT_OK);
			task.listener.owner.activity.finish();
		}else{
			ToastUtil.showToastText(task.listener.owner.activity, request.getErrorMessage());
		}
	}

}
