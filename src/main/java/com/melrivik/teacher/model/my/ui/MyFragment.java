/*
 * Builds the profile tab: a name row, an avatar that is reloaded on every resume, and three rows
 * whose taps all go to one shared listener. That listener opens the head-picture or settings
 * screen, or calls showShareDialog. showShareDialog shows a confirm dialog whose confirm button is
 * handled by WeChatShareClickListener.
 */
package com.melrivik.teacher.model.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.view.CommonDialog;

public class MyFragment extends BaseFragment {
	
	/** ImageView 头像*/
	private ImageView avatarView;
	
	/**
	 * One listener instance serves all three rows and tells them apart by view id.
	 */
	View.OnClickListener clickListener = new MyFragmentClickListener(this);
	
	/**
	 * Called by MyFragmentClickListener for the recommend row. The inflated layout is added to the
	 * dialog as its body, and the cancel button is given no listener of its own.
	 */
	final void showShareDialog() {
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.my_recommend_layout, null);
		
		CommonDialog shareDialog = new CommonDialog(activity);
		shareDialog.setTitleText("将\"麦芽儿APP\"分享到朋友圈");
		shareDialog.addCustomView(contentView);
		shareDialog.setPositiveButton("确定", new WeChatShareClickListener(this));
		shareDialog.setNegativeButton("取消", null);
		shareDialog.show();
	}
	
	
	
	/**
	 * 加载ImageView 头像
	 */
	private void loadAvatar() {
		// The avatar loads only when the avatar thumb (getAvatarThumb) is present. Otherwise the view
		// keeps the image the layout gives it.
		if (!TextUtils.isEmpty(activity.getAvatarThumb()))
			ImageLoader.display(MelrivikApplication.getInstance().session.photoInfo.thumb, avatarView, R.drawable.hp_small_default);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){		
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with the fragment's own inflater field rather than the parameter passed in.
		View v = this.inflater.inflate(R.layout.my, container, false);
		
		v.findViewById(R.id.settingLayout).setOnClickListener(clickListener);
		v.findViewById(R.id.recommendLayout).setOnClickListener(clickListener);
		v.findViewById(R.id.myHeadPicLayout).setOnClickListener(clickListener);
		// Kept in a field because loadAvatar fills it later from onResume, which runs after the
		// view exists.
		avatarView = (ImageView) v.findViewById(R.id.avatarView);
		
		((TextView)v.findViewById(R.id.myNameView)).setText(activity.getUserName());
		
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		// The avatar is reloaded on each resume, so a picture changed in SetHeadPicActivity can
		// show when the user comes back.
		super.onResume();

		loadAvatar();  //先载入我的头像
	}
}
