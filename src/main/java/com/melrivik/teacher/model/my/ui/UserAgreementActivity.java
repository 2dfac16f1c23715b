/*
 * Displays the user agreement layout under the title "用户协议". initViews and initData are empty and
 * onResume only delegates, so no content is set in code.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Bundle;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

public class UserAgreementActivity extends BaseFragmentActivity {
	
	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("用户协议");
	}

	@Override
	protected void initData() {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_agreement_layout);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
