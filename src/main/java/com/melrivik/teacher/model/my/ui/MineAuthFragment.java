/*
 * Shows a profile tab with the user's name, the avatar and four tappable entries (settings, invite
 * friends, invite manager and avatar), all routed to one MineAuthFragmentClickListener. The
 * invite-friends entry opens a share dialog built here, whose confirm button shares to WeChat
 * Moments through MineAuthFragmentShareListener. The avatar is drawn from the session on every
 * resume rather than at view creation, so a change made on SetHeadPicActivity appears when this
 * tab returns.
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

public class MineAuthFragment extends BaseFragment {

	/**
	 * One listener instance serves every clickable view and tells them apart by view id.
	 */
	View.OnClickListener clickListener = new MineAuthFragmentClickListener(this);

	/**
	 * Package-visible so the click listener can call it. Each call builds a new dialog and content
	 * view.
	 */
	final void showShareDialog() {
		// 显示分享到朋友圈的对话框
		LinearLayout content = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_wechat_share, null);
		CommonDialog wechatDialog = new CommonDialog(activity);
		wechatDialog.setTitleText("将\"小树苗APP\"分享到朋友圈");
		wechatDialog.addCustomView(content);
		wechatDialog.setPositiveButton("确定", new MineAuthFragmentShareListener(this));
		wechatDialog.setNegativeButton("取消", null);
		wechatDialog.show();
	}

	/**
	 * Assigned in onCreateView; loadAvatar reads it from onResume, which follows view creation.
	 */
	private ImageView avatarView;

	/**
	 * Draws only when the avatar thumb (getAvatarThumb) is non-empty, so session.photoInfo is
	 * non-null. Called on each resume, so a changed avatar shows on return.
	 */
	private void loadAvatar() {

		if (!TextUtils.isEmpty(activity.getAvatarThumb())) {
			ImageLoader.display(MelrivikApplication.getInstance().session.photoInfo.thumb, avatarView, R.drawable.bg_default_avatar);
		}
	}

	/**
	 * Only delegates to the superclass; no result is handled here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with the inflater field from BaseFragment, not the method's parameter.
		// attachToRoot is false because the fragment's view is returned, not added here.
		View view = this.inflater.inflate(R.layout.mine_auth_fragment_layout, container, false);

		View settingBtn = view.findViewById(R.id.setting_img);
		settingBtn.setOnClickListener(clickListener);

		view.findViewById(R.id.invite_friends_layout).setOnClickListener(clickListener);
		view.findViewById(R.id.invite_manager_layout).setOnClickListener(clickListener);
		view.findViewById(R.id.head_pic_btn).setOnClickListener(clickListener);

		// The user name on the next line is set once per view creation, while the avatar refreshes
		// on each resume.
		avatarView = (ImageView) view.findViewById(R.id.userLogo_img);
		((TextView) view.findViewById(R.id.userName_text)).setText(activity.getUserName());

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadAvatar();
	}
}
