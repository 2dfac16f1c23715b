/*
 * Lets a host activity get one photo file path, from the gallery or the camera, through an action
 * sheet built at construction. Sheet clicks go through PhotoSourceClickListener to pickPhoto or
 * takePhoto, which start activities for a result. The host must pass those results to
 * onActivityResult, which resolves a file path and hands it to PhotoCallback. takePhoto and
 * onActivityResult share photoDir and photoName, so the camera file can be found after the camera
 * returns.
 */
package com.melrivik.teacher.model.growth.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.util.MediaTypeUtils;
import com.melrivik.teacher.util.PathUtils;
import com.melrivik.teacher.view.ActionSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lets the user pick a photo from the album (request code 2011) or take one with the camera
 * (request code 2010). Results come back only through onActivityResult, which the host activity
 * must forward here.
 */
@SuppressWarnings("deprecation")
public class UncroppedPhotoPicker {
	private BaseFragmentActivity activity;
	ActionSheetDialog dialog;
	/**
	 * Computed once per picker from the external storage root, so the directory stays fixed even
	 * if the storage state later changes.
	 */
	private String photoDir = Environment.getExternalStorageDirectory()
			+ File.separator + "ExampleApp" + File.separator;
	/**
	 * Starts empty, so a 2010 result that arrives before any takePhoto call is ignored by the
	 * guard in onActivityResult.
	 */
	private String photoName = "";
	private String photoPath = "";
	AlbumOpener albumOpener;
	private PhotoCallback callback;

	public UncroppedPhotoPicker(BaseFragmentActivity activity, PhotoCallback callback) {
		this.activity = activity;
		this.callback = callback;
		initDialog();
	}

	/**
	 * Reads the DATA column of the first row. Returns "" when the query gives no cursor or no
	 * rows.
	 */
	public static String getImagePath(Uri uri, Activity activity) {

		String imagePath = "";

		// managedQuery ties the cursor to the activity's lifecycle, so the activity, not this
		// method, manages the cursor.
		Cursor cursor = activity.managedQuery(uri,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null,
				null, null);
		if (cursor == null) {
			return imagePath;
		}

		int columnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			imagePath = cursor.getString(columnIndex);
		}
		return imagePath;

	}

	/**
	 * Returns the text after the last dot, e.g. "a.b.jpg" gives "jpg". A name with no dot comes
	 * back whole, since lastIndexOf gives -1. Null or empty gives "".
	 */
	public static String getFileExtension(String fileName) {

		return TextUtils.isEmpty(fileName) ? ""
				: fileName.substring(fileName.lastIndexOf('.') + 1);
	}

	private void initDialog() {
		dialog = new ActionSheetDialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		// Both buttons share pickerClickListener, which tells them apart by view id, and a tap
		// outside dismisses the sheet without a choice.
		dialog.setFirstButton("相册", pickerClickListener);

		dialog.setSecondButton("拍照", pickerClickListener);

	}

	public File createDir(String dirPath) {

		File dir = new File(dirPath);
		// The result of mkdir is not checked, and a directory that already exists is fine.
		dir.mkdir();

		return dir;
	}

	public void takePhoto() {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

			// Without mounted external storage the camera is not launched; only a toast is shown.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The directory is created before the camera starts, because the camera writes
				// straight to a file inside it.
				createDir(photoDir);
				// The camera result is located by rebuilding photoDir + photoName, so this must
				// stay set until onActivityResult runs. The name is 14 timestamp digits plus
				// ".jpg".
				photoName = sdf.format(new Date()) + ".jpg";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						photoDir, photoName)));
				// 2010: camera request code
				activity.startActivityForResult(intent, 2010);
			} else {
				activity.showToast("请插入SD卡!");
			}
		} catch (Exception ex) {
			// Launch errors, such as no app handling ACTION_IMAGE_CAPTURE, end here with a toast,
			// and no result ever arrives.
			activity.showToast("相机不可用！");
		}

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2011) {
				try {
					if (data != null) {

						// A result intent without a data URI makes uri.toString() throw, and the
						// catch below turns that into the device toast.
						Uri uri = data.getData();
						String realPathFromURI = "";
						// Media-store URIs and other URIs take different PathUtils lookups. An
						// empty result falls back to querying the DATA column.
						if (!uri.toString().startsWith("content://media/")) {
							realPathFromURI = PathUtils.getPath(uri, activity);
						} else {
							realPathFromURI = PathUtils.getMediaPath(uri);
						}
						if (TextUtils.isEmpty(realPathFromURI)) {
							photoPath = getImagePath(uri, activity);
						} else {
							photoPath = realPathFromURI;
						}
						// The type is judged only from the file extension. A non-"photo" type
						// clears photoPath and returns without calling the callback.
						String type = MediaTypeUtils.getFileType(getFileExtension(photoPath));
						if ("photo".equals(type)) {
							// An image path whose file no longer exists passes the type check but
							// is dropped silently, while photoPath still keeps it.
							if (new File(photoPath).exists() && callback != null) {
								callback.onPhotoSelected(photoPath);
							}
						} else {
							activity.showToast("请选择图片文件！");
							photoPath = "";
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.showToast("设备原因未获取图片！");
				}
			} else {
				try {
					// Every request code other than 2011 reaches this branch, so results meant for
					// the host's other requests pass through and are ignored.
					if (requestCode == 2010) {
						// The returned intent is not read here, because the camera wrote to the
						// EXTRA_OUTPUT file named in takePhoto.
						if (photoName != null && !"".equals(photoName)) {
							// photoDir already ends with a separator, so plain concatenation gives
							// the same file that takePhoto passed as EXTRA_OUTPUT.
							String fileName = photoDir + photoName;
							// If the camera app did not write the file, nothing is reported and no
							// toast appears.
							if (new File(fileName).exists() && callback != null) {
								callback.onPhotoSelected(fileName);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.showToast("设备原因未获取图片！");
				}
			}
		}

	}

	public void showDialog(View parent) {
		dialog.show();

	}

	public void showDialogAt(View parent, int x, int y, int gravity) {
		dialog.show();
	}

	/**
	 * Instance initializers run before the constructor body, so this is already set when
	 * initDialog hands it to the dialog.
	 */
	View.OnClickListener pickerClickListener = new PhotoSourceClickListener(this);

	/**
	 * Can be set or replaced at any time; passing null restores the plain album intent on the next
	 * click.
	 */
	public void setAlbumOpener(AlbumOpener albumOpener) {
		this.albumOpener = albumOpener;
	}

	/**
	 * Handled in onActivityResult as request code 2011.
	 */
	public void pickPhoto() {
		// 掉起相册
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// 2011: album request code
		activity.startActivityForResult(intent, 2011);
	}

}
