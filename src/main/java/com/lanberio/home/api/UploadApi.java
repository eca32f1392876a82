/*
 * Sends an image to the upload endpoint as a multipart body with the file, a resource type and the
 * current user id, then parses the reply with the inherited parseResponse. After a successful
 * uploadImage, getImageId and getImageInfo read the stored result. uploadFile uploads nothing: it
 * only builds a URL through UrlBuilder using AppConfig.tabHouse.
 */
package com.lanberio.home.api;

import com.lanberio.home.AppConfig;
import com.lanberio.home.util.HttpUploader;
import com.lanberio.home.util.LogHelper;
import com.lanberio.home.util.UrlBuilder;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class UploadApi extends ApiBase {

    public static final String TAG = "ApiUpload";

    public boolean uploadImage(File file, int resourceType) {
        boolean result = false;

        try {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            // The part is always named uploadedfile.jpg with type image/jpeg, whatever the actual
            // file is.
            builder.addPart("uploadedfile", new FileBody(file, "uploadedfile.jpg", "image/jpeg", "utf-8"));
            builder.addPart("pt", new StringBody(resourceType + "", Charset.forName("utf-8")));
            // Reads AppConfig.currentUser, so a current user must be set.
            builder.addPart("userId", new StringBody(Integer.toString(AppConfig.currentUser._id), Charset.forName("utf-8")));

            String ret = HttpUploader.upload("put.php", builder.build());
            LogHelper.Logger2.log(TAG, "uploadImg() ret = " + ret);
            // A null reply from the uploader leaves the result false.
            if (ret != null) {
                result = parseResponse(ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads from the last parsed result, so call it only after uploadImage returns true.
     */
    public String getImageId() {
        return getResult().optString("imageId");
    }

    public Object getImageInfo() {
        // Raw map with "pn" holding the imageId and "url"; a missing key gives an empty string.
        HashMap hashMap = new HashMap();
        String pn = getResult().optString("imageId");
        String url = getResult().optString("url");
        hashMap.put("pn", pn);
        hashMap.put("url", url);
        return hashMap;
    }

    public static String uploadFile(String path, String quality) {

        return buildUrl(path, AppConfig.tabHouse, quality);
    }

    private static String buildUrl(String path, int type, String quality) {
        return UrlBuilder.buildUrl(path, type, quality);
    }

}
