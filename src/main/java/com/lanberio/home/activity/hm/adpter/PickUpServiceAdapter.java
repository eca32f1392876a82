/*
 * Lists a host's airport pick-up services and drives the edit, delete and turn on/off actions of
 * each row. getView attaches three AirportPickUpActionListener objects per row, one per action
 * type. Edit goes straight to the fragment switcher; delete and turning off first ask for
 * confirmation, and turning on starts at once. The work runs as an AirportPickUpDeleteTask handed
 * to CurrencyUtil.execute, and its outcome returns to the listener's AirportPickUpHandler. The
 * listener carries the state shared by the whole flow: the clicked view, the requested switch
 * state and the handler.
 */
package com.lanberio.home.activity.hm.adpter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.house.ActivityAirPortPickUpService;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.activity.view.FragmentSwitcher;
import com.lanberio.home.bean.BeanAirPortPickService;
import com.lanberio.home.common.switchbutton.SwitchButton;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.TimeUtil;

import java.util.List;

public class PickUpServiceAdapter extends BaseAdapter{
	Context context;
	List<BeanAirPortPickService> services;
	LayoutInflater inflater ;
  /**
   * Set only when the context implements FragmentSwitcher; every call on it is guarded, so without
   * it the actions run with no messages to the screen.
   */
  FragmentSwitcher fragmentSwitcher;

  /**
   * Must be set before rows are drawn, since it is concatenated in front of each price and a null
   * would show as the text null.
   */
  private String currency;


	public PickUpServiceAdapter(Context context,List<BeanAirPortPickService> services) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (context instanceof FragmentSwitcher) {
			fragmentSwitcher = (FragmentSwitcher) context;
		}
		this.services = services;
	}

	/**
	 * Does not redraw; the caller has to call notifyDataSetChanged.
	 */
	public void setServices(List<BeanAirPortPickService> services) {
		this.services = services;
	}

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public int getCount() {
		return services == null ? 0 : services.size();
	}

	public Object getItem(int position) {
		return getService(position);
	}

	public BeanAirPortPickService getService(int position){
		return services.get(position);
	}


	public long getItemId(int position) {
		return position;
	}

	/**
	 * One holder field is shared by all rows; getView assigns it before applyStateColor reads it,
	 * so applyStateColor only works inside getView.
	 */
	AirportPickUpViewHolder holder;

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AirportPickUpViewHolder();
			convertView =inflater.inflate(R.layout.airport_pick_up_item, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.carTypeText = (TextView) convertView.findViewById(R.id.car_type);
			holder.oneTripPriceText = (TextView) convertView.findViewById(R.id.one_trip_price);
			holder.roundTripPriceText = (TextView) convertView.findViewById(R.id.round_trip_price);

			holder.deleteButton = (TextView) convertView.findViewById(R.id.delete);
			holder.editButton = (TextView) convertView.findViewById(R.id.edit);

			holder.oneTripPriceLabel = (TextView) convertView.findViewById(R.id.one_trip_price_lable);
			holder.roundTripPriceLabel = (TextView) convertView.findViewById(R.id.round_trip_price_lable);

			holder.switchText = (TextView) convertView.findViewById(R.id.switch_text);
			holder.switcher	 = (SwitchButton ) convertView.findViewById(R.id.switcher);
			// The status label is stored as the switch's tag so the handler can update it from the
			// clicked switch alone.
			holder.switcher.setTag(holder.switchText);
			holder.switcher.setAlwaysPerformClick(true);

			convertView.setTag(holder);
		}else {
			holder = (AirportPickUpViewHolder) convertView.getTag();
		}

		BeanAirPortPickService service =getService(position);
		// Fresh listeners on each bind keep a recycled row acting on the service it now shows.
		holder.editButton.setOnClickListener(new AirportPickUpActionListener(1,service));
		holder.deleteButton.setOnClickListener(new AirportPickUpActionListener(2,service));
		holder.switcher.setOnClickListener(new AirportPickUpActionListener(3,service));

		holder.titleText.setText(context.getString(R.string.x_pick_2_house,service.getAirportName()));
		holder.carTypeText.setText(service.getPeopleNum()+"人"+service.getModelType());
		holder.oneTripPriceText.setText(currency+service.getSingleWayPrice());
		holder.roundTripPriceText.setText(currency+service.getRoundTripPrice());

		// Only an isOpen of "1" counts as open; any other value, including null, shows the row as
		// closed with the lighter text.
		if ("1".equals(service.getIsOpen())) {
			holder.switcher.setChecked(true);
			holder.switchText.setText(R.string.service_open);
			applyStateColor(true);
		}else {
			holder.switcher.setChecked(false);
			holder.switchText.setText(R.string.service_close);
			applyStateColor(false);

		}


		return convertView;
	}

  /**
   * Open rows use the darker text color and closed rows the lighter one, across the title, car
   * type and both price lines.
   */
  private void applyStateColor( boolean open ){
    int textColor;
    if (open ){
      textColor = context.getResources().getColor(R.color.text_grey_333);
    }else{
      textColor = context.getResources().getColor(R.color.text_999999);
    }
    holder.titleText.setTextColor(textColor);
    holder.carTypeText.setTextColor(textColor);
    holder.oneTripPriceText.setTextColor(textColor);
    holder.oneTripPriceLabel.setTextColor(textColor);
    holder.roundTripPriceText.setTextColor(textColor);
    holder.roundTripPriceLabel.setTextColor(textColor);
  }



	class AirportPickUpViewHolder {
		TextView titleText;
		TextView carTypeText;
		TextView oneTripPriceText;
		TextView oneTripPriceLabel;
		TextView roundTripPriceText;
		TextView roundTripPriceLabel;
		TextView deleteButton;
		TextView editButton;
		TextView switchText;
		SwitchButton switcher;
	}

	class AirportPickUpActionListener implements View.OnClickListener,CustomDialog.DialogButtonListener{

		int actionType;//1 编辑；2 删除；3 开启/停用。
		BeanAirPortPickService service;
		CustomDialog dialog;

		View checkedView;
		/**
		 * The switch state requested by the click; the dialog and the handler reset it to match
		 * what is finally shown.
		 */
		boolean checkedState;

		/**
		 * Gives the handler and the task, which only receive the listener, a way to reach the
		 * adapter's context, fragment switcher and list.
		 */
		final PickUpServiceAdapter adapter = PickUpServiceAdapter.this;

		AirportPickUpActionListener(int actionType,BeanAirPortPickService service) {
			this.actionType = actionType;
			this.service = service;
		}

		@Override
		public void onClick(View v) {
			// A click that comes too soon after the last one is dropped; for a switch the checked
			// state is reversed first so the control stays as it was.
			if (TimeUtil.isFastClick(v)) {
				if (v instanceof SwitchButton) {
					((SwitchButton)v).setChecked(!((SwitchButton)v).isChecked());
				}
				return;
			}
			this.checkedView = v;
			if (1==actionType) {
				if (fragmentSwitcher	 != null) {
					fragmentSwitcher	.onResult(ActivityAirPortPickUpService.IP, ActivityAirPortPickUpService.IP, Message.obtain(null, 3, service));
				}
			}else if (3==actionType) {
				// The switch stays disabled until the handler or the dialog re-enables it, so a
				// second toggle cannot start while one is pending.
				checkedView.setClickable(false);
				checkedState  = ((SwitchButton)v).isChecked();
				if (!checkedState) {
					showConfirmDialog(context.getString(R.string.colse_service_tips));
				}else {
					startServiceTask();
				}
			}else if (actionType == 2) {
				showConfirmDialog(context.getString(R.string.sure_delete));
			}
		}

		public void startServiceTask(){
			// what 1 goes to the fragment switcher before the task runs; the handler sends what 2
			// when the reply arrives.
			AirportPickUpDeleteTask task = new AirportPickUpDeleteTask(this);
			if (fragmentSwitcher	 != null) {
				fragmentSwitcher	.onResult(ActivityAirPortPickUpService.IP, ActivityAirPortPickUpService.IP, Message.obtain(null, 1));
			}
			CurrencyUtil.execute(task);
		}
    
		private void showConfirmDialog(String message) {
			// The dialog is built once per listener and reused, so its message is the one from the
			// first call; each listener has a single action type, so that message does not change.
			if (dialog == null) {
				dialog = CustomDialog.createSimpleDialog(context, null, message, context.getString(R.string.dialog_neg), this,
						context.getString(R.string.dialog_pos), this);
				dialog.setButtonStyle(-2, -1, context.getResources().getColor(R.color.blue_0076ff));
				dialog.setMessageStyleAndSize(Gravity.CENTER, -1, -1);
			}
			dialog.show();
		}

		@Override
		public boolean onClick(CustomDialog dialog, int which) {
			// In this dialog the positive button keeps a service on by re-checking and re-enabling
			// its switch. The negative button runs the pending delete or turn-off.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (actionType == 3) {
					((SwitchButton)checkedView).setChecked(true);
					checkedView.setClickable(true);
					checkedState = false;
				}
			}else if (which == DialogInterface.BUTTON_NEGATIVE){
				startServiceTask();
			}
			return false;
		}
		/**
		 * Created with the listener in getView on the UI thread, so the handler's replies are
		 * handled on that thread.
		 */
		Handler handler = new AirportPickUpHandler(this);
	}

}
