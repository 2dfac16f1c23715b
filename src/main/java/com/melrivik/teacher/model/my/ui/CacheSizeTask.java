/*
 * Measures the cache directory off the main thread and then shows the size in the settings screen.
 * The clear-cache row is enabled only when the result is neither null nor "0.0K".
 */
package com.melrivik.teacher.model.my.ui;

import android.os.AsyncTask;

import com.melrivik.teacher.config.AppPaths;
import com.melrivik.teacher.util.CacheUtil;

class CacheSizeTask extends AsyncTask<Void, Void, String> {
	final SettingActivity activity;
	
	CacheSizeTask(SettingActivity activityIn) {
		activity = activityIn;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return CacheUtil.getDirSize(AppPaths.CACHE_DIR);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.cacheSizeView.setText(result);
		
		// A null result still ends with "0.0K" shown, because the text set just above is replaced
		// here.
		if (result == null) {
			activity.cacheSizeView.setText("0.0K");
			activity.cacheLayout.setEnabled(false);
		} else if ("0.0K".equals(result)) {
			activity.cacheLayout.setEnabled(false);
		} else {
			activity.cacheLayout.setEnabled(true);
		}
	}
}
