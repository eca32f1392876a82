/*
 * Routes taps on the chat screen's controls to the fragment it holds: sending the trimmed input
 * text, showing or hiding the attachment choice panel, and starting either the camera or a
 * multi-image picker for a result. The fragment receives those results. The listener keeps no
 * state beyond the fragment reference, so every action reads and changes the fragment's own views.
 */
package com.lanberio.home.activity.chat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.lanberio.home.R;
import com.lanberio.home.common.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;

class ChatClickListener implements View.OnClickListener {

    final ChatFragmentNative fragment;

    ChatClickListener(ChatFragmentNative fragmentNative) {
        this.fragment = fragmentNative;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.send:
                fragment.sendTextMessage(fragment.inputView.getText().toString().trim());
                break;
            case R.id.editText:
                // getVisibility() == 0 is the VISIBLE test, so tapping the text field can only
                // close the choice panel, never open it.
                if (fragment.choiceView.getVisibility() == 0) {
                    fragment.choiceView.setVisibility(View.GONE);
                }
                break;
            case R.id.photo:
                // The keyboard is dismissed first; each tap on the photo button then flips the
                // panel between VISIBLE and GONE.
                fragment.inputMethodManager.hideSoftInputFromWindow(fragment.inputView.getWindowToken(), 0);
                if (fragment.choiceView.getVisibility() == 0) {
                    fragment.choiceView.setVisibility(View.GONE);
                } else {
                    fragment.choiceView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shoot:
                try {
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // "output" is the camera intent's output-location key, so the picture goes to
                    // a file named "photo" at the external storage root and is not carried in the
                    // result intent.
                    intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo")));
                    fragment.startActivityForResult(intent, 10086);
                } catch (Exception e) {

                }
                break;
            case R.id.gallary:
                try {
                    // The picker opens without a camera tile and allows at most 6 images with
                    // select_count_mode 1; the choice comes back under request code 10010.
                    intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", false);
                    intent.putExtra("max_select_count", 6);
                    intent.putExtra("select_count_mode", 1);
                    fragment.startActivityForResult(intent, 10010);
                } catch (Exception e) {

                }
                break;
        }
    }
}
