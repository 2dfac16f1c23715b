/*
 * Runs one version check for an activity. check sends the request and, unless silent, shows
 * loading. UpdateHandler receives the reply, stores the VersionInfo here and calls
 * showOptionalUpdate or showForcedUpdate, whose button listeners read activity and versionInfo
 * back from this object. silent suppresses the loading indicator and every toast, but not the
 * update dialogs.
 */
package com.melrivik.teacher.model.my.update;

import android.os.Handler;

import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.my.request.GetVersionCallback;
import com.melrivik.teacher.model.my.version.VersionInfo;
import com.melrivik.teacher.view.CommonDialog;

public class UpdateChecker {
	BaseFragmentActivity activity;
	boolean silent = false;
	VersionInfo versionInfo;
	
	/**
	 * Handler's no-argument constructor binds to the looper of the constructing thread, so an
	 * UpdateChecker has to be built on a looper thread such as the UI thread.
	 */
	private Handler handler = new UpdateHandler(this);
	
	public UpdateChecker(BaseFragmentActivity activity, boolean silent) {
		super();
		this.activity = activity;
		this.silent = silent;
	}
	
    final void showOptionalUpdate() {
    	CommonDialog dialog = new CommonDialog(activity);
    	dialog.setMessage("发现新版本");
    	dialog.setNegativeButton("下次吧", new UpdateLaterListener(this));
    	dialog.setPositiveButton("去升级", new UpgradeClickListener(this));
    	dialog.show();
    }
    
    /**
     * Cannot be cancelled with back or by touching outside, which leaves exit or upgrade as the
     * only choices.
     */
    final void showForcedUpdate() {
    	CommonDialog dialog = new CommonDialog(activity);
    	dialog.setCancelable(false);
    	dialog.setMessage("发现新版本");
    	dialog.setDismissOnConfirm(false);
    	dialog.setCanceledOnTouchOutside(false);
    	dialog.setNegativeButton("退出", new ExitClickListener(this));
    	dialog.setPositiveButton("去升级", new ForceUpgradeClickListener(this));
    	dialog.show();
    }
    
	public void check(){
		GetVersionCallback callback = new GetVersionCallback(handler);
		callback.submit();
		if(!silent){
			activity.showLoading();
		}
	}
}
