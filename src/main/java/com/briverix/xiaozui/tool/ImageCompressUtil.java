/*
 * Decodes a picture from a content Uri, a camera byte array or a file path at reduced size. The
 * Uri and byte-array paths decode twice: first only the bounds, to learn the full size, then the
 * real bitmap with the sample size BmpRecycle.calculateInSampleSize picks for the requested width
 * and height. The file path is handed whole to BmpRecycle.readBitMap. A null source returns null.
 */
package com.briverix.xiaozui.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.briverix.xiaozui.common.BmpRecycle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按需要的大小解码图片：先只读尺寸，再按2的幂缩小采样，省内存。解不出来时返回null。
 */
public class ImageCompressUtil {

	/**
	 * 解码相册等ContentProvider里的图片
	 */
	public static Bitmap decodeImageUri(Context context, Uri uri, int reqWidth, int reqHeight) {
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream returns no bitmap and only fills
			// options.outWidth and outHeight, which the sample-size calculation reads.
			options.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			// The first pass has consumed the stream, and a ContentResolver stream cannot be
			// rewound, so it is closed and the Uri reopened for the real decode.
			in.close();
			options.inSampleSize = BmpRecycle.calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes whichever stream is open last, including the reopened one after a successful
			// decode or a failed one.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 解码相机拍下的JPEG数据
	 */
	public static Bitmap decodeImageByteArray(byte[] data, int reqWidth, int reqHeight) {
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Same two passes as the Uri case, but over the same array, so nothing needs reopening.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = BmpRecycle.calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * 解码存储卡上的图片文件
	 */
	public static Bitmap decodeImageFromExternalDevice(String path, int reqWidth, int reqHeight) {
		return path == null ? null : BmpRecycle.readBitMap(path, reqWidth, reqHeight);
	}
}
