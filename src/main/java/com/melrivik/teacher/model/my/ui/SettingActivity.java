/*
 * Settings screen that shows the avatar, app version and cache size and routes its eight rows
 * through SettingClickListener. The cache size is recomputed by a CacheSizeTask and the avatar
 * redrawn on every resume. Clearing the cache goes through a confirm dialog; CacheClearThread then
 * runs on the application's executor and signals SettingHandler with 1030, which sets the size
 * text to "0.0K".
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.view.CommonDialog;
import com.umeng.fb.c_2;

/**
 * 设置界面
 */
public class SettingActivity extends BaseFragmentActivity {
	
	private ImageView avatarView;
	
	/**
	 * Package-visible so SettingHandler can reset its text after a clear.
	 */
	TextView cacheSizeView;
	LinearLayout cacheLayout;
	/**
	 * Receives code 1030 from CacheClearThread.
	 */
	Handler handler = new SettingHandler(this);
	
	private View.OnClickListener clickListener = new SettingClickListener(this);
	/**
	 * One object is made per activity and reused for each clear. In this code it is only handed to
	 * the executor as a Runnable, never started as a thread.
	 */
	Thread cacheClearThread = new CacheClearThread(this);
	
	/**
	 * Draws only when getAvatarThumb() is non-empty. In that case session.photoInfo must be non-null.
	 */
	private void loadAvatar() {
		if(!TextUtils.isEmpty(getAvatarThumb())) {
			ImageLoader.display(MelrivikApplication.getInstance().session.photoInfo.thumb, avatarView, R.drawable.bg_default_avatar);
		}
	}
	
	final void openFeedback() {
		c_2 agent = new c_2(this);
		agent.c();
		agent.f();
	}
	
	/**
	 * The positive button runs CacheClearClickListener; nothing is cleared unless the user
	 * confirms.
	 */
	final void confirmClearCache() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitleText("确定清除缓存？");
		dialog.setNegativeButton("取消", null);
		dialog.setPositiveButton("确定", new CacheClearClickListener(this));
		dialog.show();
	}
	
	/**
	 * A new CacheSizeTask for this activity is created and executed on each call.
	 */
	private void calculateCacheSize() {
		new CacheSizeTask(this).execute();
	}

	@Override
	protected void initViews() {
		avatarView = (ImageView) findViewById(R.id.userLogo_img);
		
		((TextView) findViewById(R.id.versionTxt)).setText(MelrivikApplication.getInstance().getVersionName());
		
		cacheSizeView = (TextView) findViewById(R.id.cacheSize_text);
		
		cacheLayout = (LinearLayout) findViewById(R.id.cache_layout);
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("设置");
		recordEvent("0005_set");
		
	}

	@Override
	protected void initData() {
		findViewById(R.id.head_pic_btn).setOnClickListener(clickListener);
		findViewById(R.id.about_layout).setOnClickListener(clickListener);
		findViewById(R.id.contact_us_layout).setOnClickListener(clickListener);
		findViewById(R.id.cache_layout).setOnClickListener(clickListener);
		
		findViewById(R.id.update_layout).setOnClickListener(clickListener);
		findViewById(R.id.logoutBtn).setOnClickListener(clickListener);
		findViewById(R.id.modify_pwd_layout).setOnClickListener(clickListener);
		findViewById(R.id.feedback_layout).setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on each resume, so the size reflects files cached while another screen was
		// open.
		calculateCacheSize();
		loadAvatar();
	}
}
