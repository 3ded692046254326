/*
 * Offers a two-item list pop-up for getting a photo: the first item opens the camera app to write
 * a picture to a fixed file, the second opens the image picker, and the result of either comes
 * back to the activity under the matching request code. Any click on an item dismisses the pop-up.
 */
package com.briverix.xiaozui.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;

import java.io.File;

public class BriverixPopCamera extends BriverixPopList{

	protected final int SYSTEM_CAMERA = 0;
	protected final int SYSTEM_ALBUM = 1;

	private Uri imageUri;

	/**
	 * 选择摄像头样式的PopList
	 * @param context
	 * @param dirPath 图片所在文件夹
	 * @param imagePath 图片输出路径
	 * @param requestCodeCamera 拍照请求码
	 * @param requestCodeAlbum 相册请求码
	 */
	public BriverixPopCamera(final Activity context, String dirPath, final String imagePath, final int requestCodeCamera, final int requestCodeAlbum) {

		// Width is 70% of the screen width held by AppInfo, so 1080 px gives 756 px after
		// truncation to int.
		super(context, (int) (AppInfo.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
		setTitle(R.string.string_rice_record);
		PopupWindowUtil.setPopupCamera(this);
		// 文件夹不存在，则创建
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// The click listener reads this field at click time, so setImagePath changes the target
		// for later clicks.
		imageUri = Uri.fromFile(new File(imagePath));
		String[] selections = context.getResources().getStringArray(R.array.pop_camera);
		setData(selections, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Positions follow the order of the pop_camera string array: item 0 is the camera
				// and item 1 the album; any other position starts nothing.
				switch (position) {
				// 当选择拍照时调用
				case SYSTEM_CAMERA:
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 输出地址
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					context.startActivityForResult(intent, requestCodeCamera);
					break;
				// 当选择从本地获取图片时
				case SYSTEM_ALBUM:
					intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					context.startActivityForResult(intent, requestCodeAlbum);
					break;

				default:
					break;
				}
				dismiss();
			}
		});
	}
	public void setImagePath(String imagePath) {
		imageUri =  Uri.fromFile(new File(imagePath));
	}
}
