/*
 * Holds the chosen certificate photos in static fields shared across the process until some code
 * sets them back to null.
 */
package com.lanberio.home.activity.me;

import android.graphics.Bitmap;

public class CertificateImageCache {
    public static Bitmap idCardBackImage;
    public static Bitmap idCardFrontImage;
    public static Bitmap passportImage;

    public CertificateImageCache() {
        super();
    }
}
