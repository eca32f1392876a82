/*
 * Sends the tapped item's id through UserApi.setProfession, then posts the boolean result and the
 * request to the owning adapter's handler as a SaveResultTask.
 */
package com.lanberio.home.activity.user.select;

import com.lanberio.home.api.UserApi;

class SaveProfessionTask implements Runnable{

	final ProfessionGridAdapter.ProfessionClickListener listener;

	SaveProfessionTask(ProfessionGridAdapter.ProfessionClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		
		UserApi request = new UserApi();
		boolean result = request.setProfession(listener.item.getId());
		listener.owner.handler.post(new  SaveResultTask(this, result, request));
	}

}
