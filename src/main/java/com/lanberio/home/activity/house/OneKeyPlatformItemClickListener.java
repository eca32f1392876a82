/*
 * Opens the login for a tapped platform row, but only once the agreement box is ticked; if it is
 * not ticked, a warning dialog asks first.
 */
package com.lanberio.home.activity.house;

import android.view.View;
import android.widget.AdapterView;

import com.lanberio.home.R;
import com.lanberio.home.activity.view.CustomDialog;

class OneKeyPlatformItemClickListener implements AdapterView.OnItemClickListener{
    final ActivityOneKeySelectPlateforms plateforms;
    OneKeyPlatformItemClickListener(ActivityOneKeySelectPlateforms plateforms) {
            this.plateforms = plateforms;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
            if (!plateforms.aggreementCheck.isChecked()) {
                    // The dialog listener keeps this row's position, so agreeing ticks the box and
                    // opens the same platform that a direct tap would.
                    CustomDialog dialog = CustomDialog.createSimpleDialog(plateforms,
                                                              null, plateforms.getString(R.string.on_key_cp_aggreements_warning),
                                                              plateforms.getString(R.string.refuse), null,
                                                              plateforms.getString(R.string.agree),
                                                              new OneKeyPlatformDialogListener(this, position));
                    // One button is tinted with the blue_0076ff color resource before the dialog
                    // is shown.
                    dialog.setButtonStyle(-2, -1,
                                          plateforms.getResources().getColor(R.color.blue_0076ff));
                    dialog.setMessageGravityAndColor(17, -1);
                    dialog.show();
            } else
                    plateforms.openPlatformLogin(position);
    }

}
