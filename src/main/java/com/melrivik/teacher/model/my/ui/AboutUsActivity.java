/*
 * Shows the static about-us layout. Clicks on its function-introduction, user-agreement and
 * contact rows all go to one AboutUsClickListener, which is given this activity.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Bundle;
import android.view.View;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

public class AboutUsActivity extends BaseFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_about_us);
	}

	@Override
	protected void initViews() {
		
	}

	
	@Override
	protected void initListeners() {
		setActionBarTitle("关于我们");
	}

	@Override
	protected void initData() {
		findViewById(R.id.func_introduce_layout).setOnClickListener(clickListener);
		findViewById(R.id.user_agreement_layout).setOnClickListener(clickListener);
		findViewById(R.id.contact_us_layout).setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * A field initializer runs while the activity is constructed, so the listener already exists
	 * when initData attaches it to the three rows.
	 */
	private View.OnClickListener clickListener = new AboutUsClickListener(this);
}
