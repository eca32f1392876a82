/*
 * Returns the chosen airport-service JSON to the activity that started the chooser when a dialog
 * button is pressed, then closes the chooser.
 */
package com.lanberio.home.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.lanberio.home.activity.view.CustomDialog;

import org.json.JSONObject;

class AirportServiceConfirmDialogListener implements CustomDialog.DialogButtonListener {
  final ActitvityAirportPickServiceChoose chooser;
  final JSONObject json;

  AirportServiceConfirmDialogListener(ActitvityAirportPickServiceChoose actitvityAirportPickServiceChoose, JSONObject jSONObject) {
    this.chooser = actitvityAirportPickServiceChoose;
    this.json = jSONObject;
  }

  @Override
  public boolean onClick(CustomDialog dialog, int whichButton) {
    // Every button does the same thing because whichButton is never read, and the JSON is turned
    // into a string at click time.
    Intent intent = new Intent();
    intent.putExtra("data", this.json.toString());
    this.chooser.setResult(Activity.RESULT_OK, intent);
    this.chooser.finish();
    return false;
  }
}
