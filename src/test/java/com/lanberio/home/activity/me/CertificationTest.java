package com.lanberio.home.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lanberio.home.R;
import com.lanberio.home.ServerTestBase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CertificationTest extends ServerTestBase {

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Takes a photo for the side the user tapped: the camera writes the file the app asked for. */
    private static void takePhoto(ActivityMeCertificationV2_ upload, int side) throws Exception {
        SettingsTest.waitPastFastClick();
        upload.findViewById(side).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(new File(Environment.getExternalStorageDirectory(), "photo"));
        ShadowToast.reset();
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        until(() -> str(R.string.upload_img_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void idCardIsUploadedAndSentForReviewWhileTheCreditScoreIsNotAuthorised() throws Exception {
        signUp("13800000041", "abc12345");
        ActivityMeCertification_ cert = Robolectric.buildActivity(ActivityMeCertification_.class).setup().get();

        cert.findViewById(R.id.ll_zhimaxinyong).performClick();
        ActivityZmxyCertification_ zmxy = follow(cert, ActivityZmxyCertification_.class);
        ((EditText) zmxy.findViewById(R.id.et_zmxy_name)).setText("Li Lei");
        ((EditText) zmxy.findViewById(R.id.et_zmxy_card_num)).setText("110101199003074514");
        zmxy.findViewById(R.id.bt_zmxy_certify).performClick();
        until(() -> str(R.string.auth_login_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(zmxy.isFinishing());

        cert.findViewById(R.id.ll_idcard_certificate).performClick();
        ActivityMeCertificationCreate_ create = follow(cert, ActivityMeCertificationCreate_.class);
        ((EditText) create.findViewById(R.id.tv_user_name)).setText("Li Lei");
        ((EditText) create.findViewById(R.id.certificateNumberTv)).setText("110101199003074514");
        assertFalse(create.submitBtn.isEnabled());
        create.findViewById(R.id.uploadCertificatePictureLl).performClick();
        Intent uploadIntent = shadowOf(create).getNextStartedActivity();
        ActivityMeCertificationV2_ upload = Robolectric.buildActivity(ActivityMeCertificationV2_.class, uploadIntent).setup().get();
        takePhoto(upload, R.id.iv_front_ID_Crad);
        takePhoto(upload, R.id.iv_rear_ID_Card);
        upload.finish();
        shadowOf(create).receiveResult(uploadIntent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertTrue(create.submitBtn.isEnabled());

        create.submitBtn.performClick();
        until(create::isFinishing);
        follow(create, ActivityMeUploadCertificateSuccess_.class);
        assertEquals(1, server.state.users.values().iterator().next().profile.get("certStatus"));
    }
}
