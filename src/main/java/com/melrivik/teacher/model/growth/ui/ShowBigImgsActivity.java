/*
 * Shows the pictures passed as PubPicInfoList in a swipeable pager with a delete action.
 * currentIndex, kept by PicPageChangeListener, tells DeleteConfirmListener which picture to
 * remove; that listener also rebuilds the pager or closes the screen. finish() returns the
 * remaining list to the caller with RESULT_OK.
 */
package com.melrivik.teacher.model.growth.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.picker.PhotoPagerAdapter;
import com.melrivik.teacher.view.CommonDialog;
import com.melrivik.teacher.view.HackyViewPager;

import java.util.ArrayList;

public class ShowBigImgsActivity extends BaseFragmentActivity {
	HackyViewPager viewPager;
	ArrayList picList;
	PhotoPagerAdapter adapter;
	/**
	 * Starts at 0 to match the first page and the initial title 1/n.
	 */
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toddler_growth_pic);
	}

	/**
	 * Shows the delete confirmation. Only the positive button removes the
	 * picture.
	 */
	final void showDeleteDialog() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitleText("确定删除当前照片？");
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确定", new DeleteConfirmListener(this));
		dialog.show();
	}

	@Override
	protected void initViews() {
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
	}

	@Override
	protected void initListeners() {
		if (getIntent().getExtras().containsKey("PubPicInfoList")) {
			picList = (ArrayList) getIntent().getExtras().get("PubPicInfoList");
			adapter = new PhotoPagerAdapter(this,
					picList);
			viewPager.setAdapter(adapter);
			setActionBarTitle(1 + "/" + picList.size());
		}
	}

	@Override
	protected void initData() {
		showActionButton("删除", new DeleteClickListener(this));
		viewPager.setOnPageChangeListener(new PicPageChangeListener(this));
	}

	@Override
	public void finish() {
		if (picList != null) {
			// The list is returned even when nothing was deleted. When the last picture was
			// deleted, it is returned as an empty list.
			setResult(Activity.RESULT_OK,
					new Intent().putExtra("PubPicInfoList", picList));
		}
		super.finish();
	}
}
