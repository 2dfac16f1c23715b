/*
 * Receives the version-check result and decides what the user sees. A 125 message carries a
 * VersionInfo: an empty or identical version string means up to date; otherwise both versions are
 * parsed and compared part by part, and is_update "1" or "2" picks the optional or forced dialog.
 * A 126 message means the request failed. Loading is hidden first for every message, and toasts
 * appear only when the checker is not silent.
 */
package com.melrivik.teacher.model.my.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.model.my.version.VersionInfo;

class UpdateHandler extends Handler {

	final UpdateChecker checker;

	UpdateHandler(UpdateChecker checker) {
		super();
		this.checker = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		checker.activity.hideLoading();
		switch (msg.what) {
		case 125:
			if (msg.obj != null) {
				checker.versionInfo = (VersionInfo) msg.obj;
				// The exact string match is a shortcut before any parsing, so equal names never
				// reach parseVersion, even when they are not numeric.
				if (TextUtils.isEmpty(checker.versionInfo.version)
						|| checker.versionInfo.version
								.equals(MelrivikApplication.getInstance()
										.getVersionName())) {
					if (!checker.silent) {
						checker.activity.showToast("当前已是最新版本");
					}
					break;
				}
				int[] currentVersion;
				try {
					currentVersion = parseVersion(MelrivikApplication.getInstance()
							.getVersionName());
				} catch (final NumberFormatException e) {
					if (!checker.silent) {
						checker.activity.showToast("服务端版本配置有误");
					}
					break;
				}
				int[] serverVersion;
				try {
					serverVersion = parseVersion(checker.versionInfo.version);
				} catch (final NumberFormatException e) {
					if (!checker.silent) {
						checker.activity.showToast("服务端版本配置有误");
					}
					break;
				}
				// Only a strictly newer server version shows a dialog; a server version older than
				// the app counts as up to date. An is_update other than "1" or "2" shows nothing,
				// not even a toast.
				if (isOlder(currentVersion, serverVersion)) {
					if (checker.versionInfo.isUpdate.equals("1")) {
						checker.showOptionalUpdate();
					} else if (checker.versionInfo.isUpdate.equals("2")) {
						checker.showForcedUpdate();
					}
				} else {
					if (!checker.silent) {
						checker.activity.showToast("当前已是最新版本");
					}
				}
			} else {
				if (!checker.silent) {
					checker.activity.showToast("当前已是最新版本");
				}
			}

			break;
		case 126:
			if (!checker.silent) {
				checker.activity.showToast("请求失败");
			}
			break;
		}
	}

	/**
	 * The dotted parts of a version name as numbers: "1.10.2" gives {1, 10, 2}.
	 */
	static int[] parseVersion(String version) {
		// split keeps empty inner parts, so "1..2" yields an empty part whose parseInt throws
		// NumberFormatException; handleMessage turns that into a toast and stops.
		String[] parts = version.split("\\.");
		int[] numbers = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			numbers[i] = Integer.parseInt(parts[i].trim());
		}
		return numbers;
	}

	/**
	 * Whether version a comes before b, part by part ("1.9" before "1.10"); a missing part counts
	 * as 0.
	 */
	static boolean isOlder(int[] a, int[] b) {
		// For example, {1,2} against {1,2,0} finds no difference and returns false, so versions
		// that differ only by trailing zeros are equal. {1,9} against {1,10} stops at 9 < 10 and
		// returns true.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? a[i] : 0;
			int y = i < b.length ? b[i] : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}
}
