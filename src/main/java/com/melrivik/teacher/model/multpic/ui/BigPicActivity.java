/*
 * Shows one picked image on its own screen. onCreate sets the layout, and initData reads the
 * ImageItem passed under the "ImageDetailBean" extra and loads its file into a PhotoView.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.os.Bundle;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.multpic.bean.ImageItem;
import com.melrivik.teacher.view.photoview.PhotoView;

/**
 * 大图界面
 */
public class BigPicActivity extends BaseFragmentActivity {
	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		super.setActionBarTitle("图片详情");

		ImageItem imagedetailbean = (ImageItem) getIntent().getExtras().get("ImageDetailBean");
		PhotoView imageview = (PhotoView) findViewById(R.id.iv);
		ImageLoader.display("file://" + imagedetailbean.getPath(), imageview);

	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images_big);
	}
}
