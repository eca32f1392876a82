package com.lanberio.home.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lanberio.home.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载（universal-image-loader）与上传前的压缩、旋转、保存
 */
public class ImageLoaderUtil {

	/** Longest side, in pixels, of a compressed picture. */
	public static final int MAX_SIDE = 1280;
	public static final int JPEG_QUALITY = 80;

	/** One compression: the picture to read, and the file it was saved to. */
	public static class CompressOptions {
		public Uri sourceUri;
		public File outputFile;
		/** Absolute path of outputFile. */
		public String resolvedFile;
	}

	public static void init(Context context) {
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).build());
	}

	private static ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited() && AppConfig.applicationContext != null) {
			init(AppConfig.applicationContext);
		}
		return loader;
	}

	private static DisplayImageOptions options(int emptyRes, boolean placeholder) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(emptyRes).showImageOnFail(emptyRes);
		if (placeholder) {
			builder.showImageOnLoading(emptyRes);
		}
		return builder.build();
	}

	public static void displayImage(String url, ImageView imageView) {
		loader().displayImage(url, imageView);
	}

	/** Shows defaultRes for an empty url or a failed load. */
	public static void displayImage(String url, ImageView imageView, int defaultRes) {
		loader().displayImage(url, imageView, options(defaultRes, false));
	}

	public static void displayImage(String url, ImageView imageView, int defaultRes, ImageLoadingListener listener) {
		loader().displayImage(url, imageView, options(defaultRes, false), listener);
	}

	/** As displayImage, and shows defaultRes while loading too. */
	public static void displayImageWithPlaceholder(String url, ImageView imageView, int defaultRes) {
		loader().displayImage(url, imageView, options(defaultRes, true));
	}

	public static void displayLocalImage(String path, ImageView imageView) {
		loader().displayImage(Uri.fromFile(new File(path)).toString(), imageView);
	}

	/**
	 * Reads options.sourceUri scaled down by a power of two until its longest side is at most
	 * MAX_SIDE; null when it cannot be read.
	 */
	public static Bitmap compressImage(Context context, CompressOptions options) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			decode(context, options.sourceUri, bounds);
			int side = Math.max(bounds.outWidth, bounds.outHeight);
			if (side <= 0) {
				return null;
			}
			BitmapFactory.Options decode = new BitmapFactory.Options();
			decode.inSampleSize = 1;
			while (side / decode.inSampleSize > MAX_SIDE) {
				decode.inSampleSize *= 2;
			}
			return decode(context, options.sourceUri, decode);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			in.close();
		}
	}

	/** The file path of a file: or media content: uri, null when it has none. */
	public static String getFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** Turns the bitmap upright as the EXIF orientation of the file asks; unchanged without one. */
	public static Bitmap rotateBitmapByExif(String path, Bitmap bitmap) {
		if (path == null || bitmap == null) {
			return bitmap;
		}
		int degrees;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degrees = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;
				default:
					return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Saves the bitmap as JPEG in the app cache and records the file in options. */
	public static void saveBitmap(CompressOptions options, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		File dir = new File(AppConfig.applicationContext.getCacheDir(), "upload");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
			} finally {
				out.close();
			}
			options.outputFile = file;
			options.resolvedFile = file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
