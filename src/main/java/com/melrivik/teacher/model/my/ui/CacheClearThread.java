/*
 * Deletes the cached files under AppPaths.CACHE_DIR, then sends message 1030 to SettingActivity's
 * handler, which resets the shown cache size.
 */
package com.melrivik.teacher.model.my.ui;

import com.melrivik.teacher.config.AppPaths;
import com.melrivik.teacher.util.CacheUtil;

class CacheClearThread extends Thread {
	
	final SettingActivity activity;
	
	CacheClearThread(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		CacheUtil.clearCache(AppPaths.CACHE_DIR);
		// The result goes through the handler so the text view is updated on the handler's thread
		// rather than the worker.
		activity.handler.sendEmptyMessage(1030);
	}
}
