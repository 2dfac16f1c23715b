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
		setTitle2("关于我们");
	}

	@Override
	protected void initData() {
		findViewById(R.id.first_tv).setOnClickListener(clickListener);
		findViewById(R.id.s_tv).setOnClickListener(clickListener);
		findViewById(R.id.t_tv).setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private View.OnClickListener clickListener = new AboutUsClickListener(this);
}
