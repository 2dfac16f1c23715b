/*
 * Routes taps on the class-circle tab's buttons: most start a screen, btn_right opens the child
 * switcher popup, and btn_bind sends the typed code. The fragment supplies the host activity,
 * views, popup and handler that these branches share.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.im.chatui.ui.ImMainAtivity;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.request.BindClassRequest;
import com.melrivik.teacher.model.find.ui.SearchNearSchoolActivity;
import com.melrivik.teacher.util.ActivityLauncher;

class BanjiFragmentClickListener implements View.OnClickListener {

	final BanjiFragment fragment;
	
	BanjiFragmentClickListener(BanjiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Five buttons open NoticeListActivity or BanjiPhotosListActivity with a "type" extra ("6"
		// notice, "7" homework, "8" btn_pepple, "9" food, "10" gallery) so one list screen serves
		// several feeds.
		switch(v.getId()){
		case R.id.btn_apply_leave:
			//请假
			Intent applyLeaveIntent = new Intent(fragment.activity,ApplyLeaveActivity.class);
			fragment.activity.startActivity(applyLeaveIntent);
			break;
		case R.id.btn_clock:
			Intent dakaIntent = new Intent(fragment.activity,KaoqinActivity.class);
			fragment.activity.startActivity(dakaIntent);
			break;
		case R.id.btn_right:
			//切换班级
			if(MelrivikApplication.getInstance().session!=null && MelrivikApplication.getInstance().session.children!=null && MelrivikApplication.getInstance().session.children.size() > 1) {
				// The popup is built once with the session's children list and then reused on
				// every later tap.
				if(fragment.classPopup==null) {
					fragment.classPopup = new FilterPopup(fragment.activity, 
							MelrivikApplication.getInstance().session.children, fragment.childSelectListener);
				}
				// childIndex tells the popup which child is currently selected.
				fragment.classPopup.show(fragment.switchClassView, MelrivikApplication.getInstance().session.childIndex);
			}
			break;
		case R.id.btn_bind:
			String code = fragment.bindCodeInput.getText().toString();
			// An empty code shows a prompt and sends nothing.
			if(!TextUtils.isEmpty(code)) {
				// The reply goes to the fragment's messageHandler, which hides the loading
				// indicator shown on the next line.
				new BindClassRequest(fragment.messageHandler).request(code);
				fragment.activity.showLoading();
			}
			else {
				fragment.activity.showToast("请输入班级绑定号码");
			}
			break;	
		case R.id.btn_find:
			//搜索
			Intent findIntent = new Intent(fragment.activity,SearchNearSchoolActivity.class);
			fragment.activity.startActivity(findIntent);
			break;	
		case R.id.btn_notice:
			Intent noticeIntent = new Intent(fragment.activity,NoticeListActivity.class);
			noticeIntent.putExtra("type", "6");
			fragment.activity.startActivity(noticeIntent);
			break;
		case R.id.btn_dynamic:
			ActivityLauncher.launch(fragment.activity, ImMainAtivity.class);
			break;
		case R.id.btn_homework:
			Intent homeworkIntent = new Intent(fragment.activity,NoticeListActivity.class);
			homeworkIntent.putExtra("type", "7");
			fragment.activity.startActivity(homeworkIntent);
			break;
		case R.id.btn_pepple:
			Intent scheduleIntent = new Intent(fragment.activity,NoticeListActivity.class);
			scheduleIntent.putExtra("type", "8");
			fragment.activity.startActivity(scheduleIntent);
			break;
		case R.id.btn_food:
			Intent foodIntent = new Intent(fragment.activity,NoticeListActivity.class);
			foodIntent.putExtra("type", "9");
			fragment.activity.startActivity(foodIntent);
			break;
		case R.id.btn_gallary:
			//班级相册
			Intent photoIntent = new Intent(fragment.activity,BanjiPhotosListActivity.class);
			photoIntent.putExtra("type", "10");
			fragment.activity.startActivity(photoIntent);
			break;
		}
	}
}
