/*
 * Applies the result of AirportPickUpDeleteTask to the service list on the thread whose looper the
 * handler was created on. It reads and updates the state shared by its
 * AirportPickUpActionListener: the action type, the clicked switch and the state it asked for.
 * Each toggle reply re-enables the switch, and a successful toggle also redraws the adapter.
 */
package com.lanberio.home.activity.hm.adpter;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.house.ActivityAirPortPickUpService;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.common.switchbutton.SwitchButton;
import com.lanberio.home.util.ToastUtil;

class AirportPickUpHandler extends Handler {
  final PickUpServiceAdapter.AirportPickUpActionListener listener;

  AirportPickUpHandler(PickUpServiceAdapter.AirportPickUpActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void handleMessage(Message msg) {
    // Every reply, success or failure, first sends what 2 to the fragment switcher, pairing with
    // the what 1 sent before the task started.
    if(listener.adapter.fragmentSwitcher  != null)
      listener.adapter.fragmentSwitcher .onResult(ActivityAirPortPickUpService.IP, ActivityAirPortPickUpService.IP, Message.obtain(null, 2));

    switch (msg.what) {
      case 1:
        if (listener.actionType == 2) {
          if(listener.adapter.fragmentSwitcher  != null)
            listener.adapter.fragmentSwitcher .onResult(ActivityAirPortPickUpService.IP, ActivityAirPortPickUpService.IP, Message.obtain(null, 17));
          ToastUtil.showToast(listener.adapter.context, R.string.delete_succ);
        }else if (3 == listener.actionType) {
          // msg.obj is the listener's own service object, so setting isOpen here changes that
          // entry in the adapter's list.
          BeanAirPortPickService service = (BeanAirPortPickService)msg.obj;
          // The switch's tag is the row's status label, set in getView, so the label follows the
          // confirmed state.
          if (listener.checkedState) {
            if (service != null) {
              service.setIsOpen("1");
            }
            ((TextView)listener.checkedView.getTag()).setText(R.string.service_open);
          }else {
            if (service != null) {
              service.setIsOpen("0");
            }
            ((TextView)listener.checkedView.getTag()).setText(R.string.service_close);
          }
          listener.checkedView.setClickable(true);
          // Redrawing the rows reapplies the open or closed text colors from the updated isOpen.
          listener.adapter.notifyDataSetChanged();
        }
        break;
      case 2:
        ToastUtil.showToastMessage(listener.adapter.context, (CharSequence) msg.obj);
        if (listener.actionType == 3) {
          // On a failed toggle the switch goes back to the opposite of the requested state and
          // checkedState is kept in step; for example a failed turn-on leaves it unchecked with
          // checkedState false.
          if (listener.checkedState) {
            ((SwitchButton)listener.checkedView).setChecked(false);
            listener.checkedState  = false;
          }else {
            ((SwitchButton)listener.checkedView).setChecked(true);
            listener.checkedState  = true;
          }
          listener.checkedView.setClickable(true);
        }
    }
  }
}
