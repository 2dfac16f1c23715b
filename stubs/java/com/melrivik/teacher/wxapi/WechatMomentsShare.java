// Stand-in for the app's wrapper over the WeChat share SDK, which cannot be had here: it offers
// the recommendation through the system share sheet (ACTION_SEND) instead of WeChat Moments.
package com.melrivik.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.melrivik.teacher.R;

public class WechatMomentsShare {

	public static void shareToWechatMoments(Activity activity) {
		String appName = activity.getString(R.string.app_name);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, appName);
		send.putExtra(Intent.EXTRA_TEXT, "推荐你使用" + appName);
		activity.startActivity(Intent.createChooser(send, "分享到朋友圈"));
	}
}
