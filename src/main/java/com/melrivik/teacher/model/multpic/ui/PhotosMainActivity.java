/*
 * Lets the user pick up to nine images from the device's media store, grouped by folder. initData
 * starts LoadFoldersTask, which fills the folder list and loads the first folder through
 * loadFolder. loadFolder starts LoadImagesTask, which calls queryImages and replaces the grid
 * adapter. The listener classes share this activity's package-private fields: selectedImages holds
 * the current picks keyed by path, existingCount comes from the "hasExitSize" extra, and
 * panelVisible tracks the folder panel. The done button returns the map under "ImageDetailBeanHm"
 * with RESULT_OK.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.multpic.bean.ImageFolder;
import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotosMainActivity extends BaseFragmentActivity {
	private static final String[] PROJECTION = { Media.DISPLAY_NAME, Media.DATA, Media.LONGITUDE, Media._ID, Media.BUCKET_ID,
			Media.BUCKET_DISPLAY_NAME };
	/**
	 * Column order matters here: LoadFoldersTask reads the path, bucket name and bucket id by
	 * index 0, 1 and 2.
	 */
	static String[] FOLDER_PROJECTION = { Media.DATA, Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID };

	GridView imageGrid;
	ListView folderList;
	List folders = new ArrayList();
	/**
	 * Maps an image path to its ImageItem. It is a HashMap so ToolbarClickListener can put it
	 * straight into the result Intent as a Serializable extra.
	 */
	HashMap selectedImages;
	int existingCount = 0;
	private TextView doneButton;

	/**
	 * The distance the folder list slides down to hide. It is set in initData to the screen height
	 * minus 100 dp.
	 */
	private int panelHeight;

	View.OnClickListener clickListener = new ToolbarClickListener(this);
	/**
	 * Starts true, so the first togglePanel call takes the hide branch.
	 */
	boolean panelVisible = true;
	AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);

	void loadFolder(int position) {
		ImageFolder folder = (ImageFolder) folders.get(position);
		TextView nametextview = (TextView) findViewById(R.id.folder_name);
		nametextview.setText(folder.getName());
		// The bucket id is passed as a string because queryImages uses it as a selection argument.
		new LoadImagesTask(this).execute(folder.getBucketId() + "");
	}

	final void updateDoneButton() {
		// With existingCount 2 and three picks the label reads 完成(5/9); when the total is zero it
		// shows no count.
		int selectedCount = existingCount;
		selectedCount += selectedImages.size();
		if (selectedCount == 0) {
			doneButton.setText("完成");
		} else {
			doneButton.setText("完成(" + selectedCount + "/9)");
		}
	}

	/**
	 * 显示/隐藏文件夹列表及背景遮罩
	 */
	final void togglePanel() {
		// Hiding fades the backdrop to transparent and slides the list down by panelHeight over
		// 300 ms. Showing restores alpha 0.5 and an offset of 0.
		if (panelVisible) {
			panelVisible = false;

			com.nineoldandroids.view.ViewPropertyAnimator.animate(findViewById(R.id.background)).alpha(0.0F).setDuration(300L);
			com.nineoldandroids.view.ViewPropertyAnimator.animate(folderList).translationY(panelHeight).setDuration(300L);
		} else {
			panelVisible = true;

			com.nineoldandroids.view.ViewPropertyAnimator.animate(findViewById(R.id.background)).alpha(0.5F).setDuration(300L);
			com.nineoldandroids.view.ViewPropertyAnimator.animate(folderList).translationY(0f).setDuration(300L);
		}
	}

	public List queryImages(String bucketId) {
		List resultList = new ArrayList();

		String selection = Images.Media.BUCKET_ID + " = ?";
		// A null projection returns all columns, which the loop looks up by name; rows come back
		// oldest-modified first.
		Cursor cursor = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[] { bucketId },
				Images.Media.DATE_MODIFIED + " ASC");

		if (cursor == null) {
			return resultList;
		}

		// moveToNext from the cursor's start position visits every row, and an empty cursor adds
		// nothing to the list.
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndex(Images.Media.DATA));
			long dateTaken = cursor.getLong(cursor.getColumnIndex(Images.Media.DATE_TAKEN));
			int size = cursor.getInt(cursor.getColumnIndex("_size"));
			ImageItem image = new ImageItem();
			image.setPath(path);
			image.setDateTaken(dateTaken);
			image.setSize(size);
			resultList.add(image);
		}
		cursor.close();

		return resultList;
	}

	@Override
	protected void initViews() {
		folderList = (ListView) findViewById(R.id.folder_list);
		imageGrid = (GridView) findViewById(R.id.grid);
		doneButton = (TextView) findViewById(R.id.done_button);
	}

	@Override
	protected void initData() {
		super.setActionBarTitle("选择图片");
		selectedImages = new HashMap();
		// Without extras existingCount stays 0, and getInt also returns 0 when the key is missing.
		if (getIntent().getExtras() != null) {
			existingCount = getIntent().getExtras().getInt("hasExitSize");
		}

		new LoadFoldersTask(this).execute(1);
		panelHeight = MelrivikApplication.getInstance().screenHeight - DisplayUtils.dpToPx(PhotosMainActivity.this, 100.0F);

		// This call makes the label show existingCount before any image is picked.
		updateDoneButton();
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.folder_name).setOnClickListener(clickListener);
		findViewById(R.id.background).setOnClickListener(clickListener);
		doneButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setSlideEnabled(false);
		setContentView(R.layout.activity_images);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the image loader's memory cache when the picker closes, releasing the bitmaps
		// decoded for the grid.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
	}

}
