/*
 * Confirm-button handler for MineAuthFragment's share dialog that shares to WeChat Moments using
 * the fragment's host activity.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.wxapi.WechatMomentsShare;

class MineAuthFragmentShareListener implements View.OnClickListener {
	final MineAuthFragment fragment;

	MineAuthFragmentShareListener(MineAuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		WechatMomentsShare.shareToWechatMoments(fragment.activity);
	}
}
