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
				if (TextUtils.isEmpty(checker.versionInfo.version)
						|| checker.versionInfo.version
								.equals(MelrivikApplication.getInstance()
										.getVersionName())) {
					if (!checker.silent) {
						checker.activity.showToast("当前已是最新版本");
					}
					break;
				}
				double v1;
				try {
					v1 = Double.parseDouble(MelrivikApplication.getInstance()
							.getVersionName());
				} catch (final NumberFormatException e) {
					if (!checker.silent) {
						checker.activity.showToast("服务端版本配置有误");
					}
					break;
				}
				double v2;
				try {
					v2 = Double.parseDouble(checker.versionInfo.version);
				} catch (final NumberFormatException e) {
					if (!checker.silent) {
						checker.activity.showToast("服务端版本配置有误");
					}
					break;
				}
				if (v1 < v2) {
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
}
