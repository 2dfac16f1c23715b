/*
 * Hosts HomeMenuFragment in this screen, passing the tag "banji_activity" and the launching
 * intent's title, so the fragment shows a back button and that title instead of the class picker.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

/**
 * 班级管理
 *
 */
public class BanjiActivity extends BaseFragmentActivity {

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		// May be null; newInstance then leaves the title out.
		String title = getIntent().getStringExtra("title");
		Fragment fragment = HomeMenuFragment.newInstance("banji_activity", title);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.content, fragment);
		ft.commit();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banjiquan_banji_activity);
	}

}
