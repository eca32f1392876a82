/*
 * Dialog item listener for ActivityHmDetailPhoto that acts on the chosen index: 0 opens
 * ImageCropper from the owner's activity, 1 starts MultiImageSelectorActivity for a result, and 2
 * or any other index dismisses the dialog.
 */
package com.lanberio.home.activity.house;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.common.multi_image_selector.MultiImageSelectorActivity;

class PhotoDialogListener
	implements android.content.DialogInterface.OnClickListener
{

	final ActivityHmDetailPhoto owner;

	PhotoDialogListener(ActivityHmDetailPhoto activityhmdetailphoto)
	{
		owner = activityhmdetailphoto;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
		default:
			dialog.dismiss();
			break;

		case 0:
			ImageCropper.open(owner.activity);
			break;

		case 1:
			// The extras set the selector to show no camera entry, allow at most 10 images and use
			// select_count_mode 1; the result comes back through onActivityResult under
			// pickRequestCode.
			Intent intent = new Intent(owner.activity, MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", false);
			intent.putExtra("max_select_count", 10);
			intent.putExtra("select_count_mode", 1);
			owner.startActivityForResult(intent, owner.pickRequestCode);
			break;

		case 2:
			dialog.dismiss();
			break;
		}
	}
}
