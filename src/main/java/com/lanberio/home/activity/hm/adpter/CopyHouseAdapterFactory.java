/*
 * Builds a CopyHouseAdapter from a plain Context by doing the injection steps itself. It sets
 * rootActivity when the context is an Activity, otherwise only logs a warning, and then calls the
 * init hook.
 */
package com.lanberio.home.activity.hm.adpter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class CopyHouseAdapterFactory extends CopyHouseAdapter{
	
	private Context context;
	
	private CopyHouseAdapterFactory(Context context){
		super();
		this.context=context;
		initRootContext();
	}
	
	public static CopyHouseAdapterFactory create(Context context){
		return new CopyHouseAdapterFactory(context);
	}
	
	private void initRootContext(){
		if(context instanceof Activity){
			rootActivity=(Activity) context;
		}else{
			Log.w("ActivityHmCopyAdapter_","Due to Context class "+context.getClass().getSimpleName()+", the @RootContext Activity won't be populated");
		}
		// init runs after rootActivity is assigned, so the after-inject hook sees the injected
		// field already filled.
		init();
	}

}
