package com.lanberio.home.common.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * Camera, gallery and crop requests for picking an image. The camera writes to the file "photo"
 * on external storage, whose Uri all the getXxxUri names return; a crop goes to the system crop
 * screen and writes its output Uri.
 * Request codes: 9162 gallery pick, 8908 camera, 6709 crop (resultCode 404 carries a crop error).
 */
public class ImageCropper {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CAMERA = 8908;
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    private static final String EXTRA_ERROR = "error";

    private static Uri lastOutput;

    private final Uri source;
    private Uri output;
    private boolean square;

    public ImageCropper(Uri source) {
        this.source = source;
    }

    /** Opens the camera; the photo is written to the capture file (request 8908). */
    public static void takePhoto(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri());
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void startCrop(Activity activity) {
        takePhoto(activity);
    }

    public static void open(Activity activity) {
        takePhoto(activity);
    }

    /** Opens the gallery to pick one image (request 9162); the result's data is its Uri. */
    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The file the camera writes its photo to. */
    public static Uri getCaptureUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo"));
    }

    public static Uri getCameraUri() {
        return getCaptureUri();
    }

    public static Uri getTempUri() {
        return getCaptureUri();
    }

    public static Uri getOutputUri() {
        return getCaptureUri();
    }

    public static Uri getCropUri() {
        return getCaptureUri();
    }

    public static Uri getCroppedUri() {
        return getCaptureUri();
    }

    public static Uri getCropResult() {
        return getCaptureUri();
    }

    /** A new file for a crop result. */
    public static Uri createOutputUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /** The image a finished crop wrote. */
    public static Uri getResultUri(Intent result) {
        if (lastOutput == null && result != null) {
            return result.getData();
        }
        return lastOutput;
    }

    public static Uri getOutput(Intent result) {
        return getResultUri(result);
    }

    /** The error of a crop that ended with result code 404. */
    public static Throwable getCropError(Intent result) {
        Throwable error = result != null ? (Throwable) result.getSerializableExtra(EXTRA_ERROR) : null;
        return error != null ? error : new IllegalStateException("crop failed");
    }

    public static Throwable getError(Intent result) {
        return getCropError(result);
    }

    public ImageCropper setOutput(Uri output) {
        this.output = output;
        return this;
    }

    public ImageCropper output(Uri output) {
        return setOutput(output);
    }

    public ImageCropper setOutputUri(Uri output) {
        return setOutput(output);
    }

    /** Crops to a square. */
    public ImageCropper asSquare() {
        square = true;
        return this;
    }

    /** The settings for a profile picture: a square crop. */
    public ImageCropper configure() {
        return asSquare();
    }

    public ImageCropper setOptions() {
        return asSquare();
    }

    /** Opens the crop screen for the source image (request 6709). */
    public void start(Activity activity) {
        Uri target = output != null ? output : createOutputUri();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        lastOutput = target;
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
