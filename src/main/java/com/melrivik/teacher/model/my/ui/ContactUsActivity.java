/*
 * Shows the static contact-us layout under its own action-bar title. It binds no views, listeners
 * or data, and onResume only defers to the base class.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Bundle;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

public class ContactUsActivity extends BaseFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_contact_us);
	}

	@Override
	protected void initViews() {
		
	}
	
	@Override
	protected void initListeners() {
		setActionBarTitle("联系我们");
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
