/*
 * Confirm-button handler for MineFragment's share dialog that shares to WeChat Moments using the
 * fragment's host activity.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.wxapi.WechatMomentsShare;

class MineFragmentShareListener implements View.OnClickListener {
	final MineFragment fragment;
	
	MineFragmentShareListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		WechatMomentsShare.shareToWechatMoments(fragment.activity);
	}
}
