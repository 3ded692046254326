/*
 * Starts the system crop screen for a picture with a square aspect ratio, the given output size in
 * pixels and JPEG output. The result arrives in the activity's onActivityResult under the given
 * request code. The two-argument form picks where the cropped image is written from the input
 * Uri's scheme; the other form takes that target explicitly.
 */
package com.briverix.xiaozui.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 调用系统的裁剪界面，裁成正方形，结果回到activity的onActivityResult(requestCode)。
 */
public class ImageCrop {

	/**
	 * 文件Uri（拍照的图片）裁剪后写回原文件；相册的content Uri不覆盖原图。
	 */
	public static void cropImageUri(Activity activity, Uri uri, int outputX, int outputY, int requestCode) {
		// A file-scheme Uri is also used as the output, so the crop overwrites that file; a
		// content Uri or a null Uri gives a null output, so no output extra is set.
		cropImageUri(activity, uri, "file".equals(uri == null ? null : uri.getScheme()) ? uri : null, outputX, outputY, requestCode);
	}

	/**
	 * 裁剪后写到output（文件Uri，如相册图片裁剪后要上传的文件）。
	 */
	public static void cropImageUri(Activity activity, Uri uri, Uri output, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// The cropped bitmap is not returned inside the result intent; when an output Uri is given
		// it is written there.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		if (output != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		}
		// If no installed app handles the crop action the exception is swallowed, so the activity
		// never gets a result for this request code.
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			// 没有裁剪程序
			e.printStackTrace();
		}
	}
}
