/*
 * Shares to WeChat Moments from the host activity of the held MyFragment when its view is tapped.
 */
package com.melrivik.teacher.model.my.ui;

import android.view.View;

import com.melrivik.teacher.wxapi.WechatMomentsShare;

class WeChatShareClickListener implements View.OnClickListener {
	final MyFragment owner;
	
	WeChatShareClickListener(MyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		WechatMomentsShare.shareToWechatMoments(owner.activity);
	}
}
