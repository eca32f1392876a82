/*
 * Runs the server call behind a delete or on/off action from an airport pick-up service row, then
 * reports back through the listener's handler. Success sends what 1 with the service; failure
 * sends what 2 with the API's error message.
 */
package com.lanberio.home.activity.hm.adpter;

import android.os.Message;

import com.lanberio.home.api.HouseApi;

class AirportPickUpDeleteTask implements Runnable {
  final PickUpServiceAdapter.AirportPickUpActionListener listener;

  AirportPickUpDeleteTask(PickUpServiceAdapter.AirportPickUpActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    boolean result = false;
    HouseApi api = new HouseApi(0);
    if (listener.actionType == 2) {
      result = api.setAirportTransferInfo(listener.service, false, true);
    }else if (listener.actionType == 3) {
      result  = api.setAirportTransferInfo(listener.service, listener.checkedState,false);
    }
    // An action type other than 2 or 3 leaves result false, so it is reported as a failure.
    if (result) {
      Message.obtain(listener.handler , 1, listener.service).sendToTarget();
    }else {
      Message.obtain(listener.handler ,2, api.getErrorMessage()).sendToTarget();
    }
  }
}
