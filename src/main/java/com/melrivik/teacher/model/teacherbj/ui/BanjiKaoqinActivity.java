/*
 * Attendance hub that asks for the first page of the class's leave list and shows its size beside
 * the leave entry. It also shows a dot when the leave flag for the current class is set.
 * BanjiKaoqinHandler fills records and countText from the reply, and taps on the two entries go to
 * KaoqinNavigationListener.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.LeaveListRequest;
import com.melrivik.teacher.model.receiver.IdUtils;

import java.util.ArrayList;

/**
 * 班级圈考勤
 */
public class BanjiKaoqinActivity extends BaseFragmentActivity {

	/**
	 * Set by BanjiKaoqinHandler from the latest reply.
	 */
	ArrayList records;

	TextView countText;
	private ImageView dot;

	private Handler handler = new BanjiKaoqinHandler(this);

	View.OnClickListener clickListener = new KaoqinNavigationListener(this);

	
	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
		recordEvent("0003_leave");
		
		setActionBarTitle("考勤");
		// The first page of the class's leave list gives the figure beside the leave entry.
		if (getUserRole() == 2) {
			new LeaveListRequest(handler).load(getCurrentClassId(), null, "1");
		} else if (getUserRole() == 1) {
			new LeaveListRequest(handler).load(getSelectedClassId(), null, "1");
		}
	}

	@Override
	protected void initListeners() {

		findViewById(R.id.kaoqin_leave).setOnClickListener(clickListener);
		findViewById(R.id.kaoqin_default).setOnClickListener(clickListener);

		// BanjiKaoqinHandler writes the record count into this view.
		countText = (TextView) findViewById(R.id.kaoqin_leave_unread_count);
		dot = (ImageView) findViewById(R.id.leave_high_dot);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banjiquan_kaoqin_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Checked on every resume so the dot follows the flag after returning from another screen;
		// it uses the current class id whatever the role.
		if(MelrivikApplication.getInstance().getBooleanPref(IdUtils.joinIds("15", getCurrentClassId()), false)){
			dot.setVisibility(View.VISIBLE);
		}else{
			dot.setVisibility(View.GONE);
		}
	}

}
