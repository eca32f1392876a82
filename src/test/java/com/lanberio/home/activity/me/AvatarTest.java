package com.lanberio.home.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;
import com.lanberio.home.activity.user.UserDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class AvatarTest extends ServerTestBase {


    UserDetailActivity own;

    /** Opens the profile editor from the user's own page. */
    ActivityMeUserInfoEdit_ editor() {
        own = ProfileTest.userPage(AppConfig.currentUser._id, 0);
        own.findViewById(R.id.tv_user_info_edit).performClick();
        return follow(own, ActivityMeUserInfoEdit_.class);
    }

    /** Taps the avatar, picks a picture in the gallery and crops it (the crop screen writes the output the app named); returns the toast. */
    static String pickAndCrop(ActivityMeUserInfoEdit_ edit) throws Exception {
        edit.findViewById(R.id.ll_head_icon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(out.getPath()));
        ShadowToast.reset();
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        until(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        signUp("13800000061", "abc12345");
        State.User user = server.state.users.get((long) AppConfig.currentUser._id);
        ActivityMeUserInfoEdit_ edit = editor();
        assertEquals(edit.getString(R.string.upload_img_success), pickAndCrop(edit));

        String face = String.valueOf(user.profile.get("faceUrl"));
        assertEquals(user.id, server.state.files.byId.get(face).owner);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(edit.headImage),
                ImageLoader.getInstance().getLoadingUriForView(edit.headImage).contains("pn=" + face + "&"));

        edit.finish();
        shadowOf(own).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        ImageView head = (ImageView) own.findViewById(R.id.iv_user_head);
        until(() -> String.valueOf(ImageLoader.getInstance().getLoadingUriForView(head)).contains("pn=" + face + "&"));
    }

    @Test
    public void anUploadTheServerRefusesLeavesTheAvatarAsItWas() throws Exception {
        signUp("13800000062", "abc12345");
        State.User user = server.state.users.get((long) AppConfig.currentUser._id);
        ActivityMeUserInfoEdit_ edit = editor();
        Object face = user.profile.get("faceUrl");
        user.session = null;
        assertEquals(edit.getString(R.string.upload_img_failure), pickAndCrop(edit));
        assertTrue(server.state.files.byId.isEmpty());
        assertEquals(face, user.profile.get("faceUrl"));
    }
}
