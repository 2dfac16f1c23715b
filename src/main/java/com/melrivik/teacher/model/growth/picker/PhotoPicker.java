/*
 * Lets the user get a photo from the gallery or the camera, crops it to a fixed wide aspect and
 * reports the cropped file path to a PhotoCallback. The host activity must forward its
 * onActivityResult here. Gallery (411) and camera (410) results go to cropPhoto, and the crop
 * result (422) delivers the file. cameraFileName and cropFileName carry state between launching an
 * intent and handling its result, so takePhoto must run before a 410 result and cropPhoto before a
 * 422 result.
 */
package com.melrivik.teacher.model.growth.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.config.AppPaths;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.view.ActionSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPicker {

	private String cameraFileName = "", cropFileName = "";
	private BaseFragmentActivity activity;
	private PhotoCallback listener;
	PhotoChecker checker;
	ActionSheetDialog dialog;

	public PhotoPicker(BaseFragmentActivity activity, PhotoCallback listener) {
		this.activity = activity;
		this.listener = listener;
		initDialog();
	}

	private void initDialog() {

		dialog = new ActionSheetDialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setFirstButton("相册", dialogListener);
		dialog.setSecondButton("拍照", dialogListener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initDialog hands it to both dialog buttons.
	 */
	View.OnClickListener dialogListener = new DialogClickListener(this);

	public void takePhoto() {
		try {
			File appDir = new File(AppPaths.photoDir);
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			// An unwritable directory, such as one on missing external storage, stops here with a
			// toast before any intent is sent.
			if (!appDir.canWrite()) {
				activity.showToast("请插入SD卡");
				return;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			cameraFileName = sdf.format(new Date()) + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File cameraFile = new File(appDir, cameraFileName);
			Uri imageUri = Uri.fromFile(cameraFile);
			// EXTRA_OUTPUT makes the camera write the full image into this file, which the 410
			// branch reopens by the same name.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// 410: camera request
			activity.startActivityForResult(intent, 410);
		} catch (Exception e) {
			activity.showToast("相机不可用！");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result code, such as a cancel, is ignored, and the listener is not called.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 411) { // 相册结果
				Uri originUri = data.getData();
				cropPhoto(originUri);
			} else if (requestCode == 410) { // 拍照结果
				try {
					File appDir = new File(AppPaths.photoDir);
					File capFile = new File(appDir, cameraFileName);
					Uri capUri = Uri.fromFile(capFile);
					cropPhoto(capUri);

				} catch (Exception e) {
					e.printStackTrace();
					activity.showToast("设备原因未获取图片！");
				}
			} else if (requestCode == 422) { // 裁剪结果
				File appDir = new File(AppPaths.photoDir);
				File croppedFile = new File(appDir, cropFileName);
				if (listener != null) {
					listener.onPhotoSelected(croppedFile.getPath());
				}
			}
		}
	}

	public void cropPhoto(Uri originUri) {

		int ratioWidth = 750;
		int ratioHeight = 338;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		cropFileName = sdf.format(new Date()) + ".jpg";
		int width = MelrivikApplication.getInstance().screenWidth;
		// The height keeps a 750:338 ratio to the screen width; for a width of 1080 it is 1080 *
		// 338 / 750 = 486 after integer division.
		int height = (width * ratioHeight) / ratioWidth;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(originUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		File appDir = new File(AppPaths.photoDir);
		File cropFile = new File(appDir, cropFileName);
		Uri capUri = Uri.fromFile(cropFile);
		intent.putExtra("output", capUri);
		activity.startActivityForResult(intent, 422);
	}

	public void showDialog(View anchor, int margin, int xOffset, int yOffset) {

		dialog.show();

	}

	public void pickFromGallery() {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 411);
	}
}
