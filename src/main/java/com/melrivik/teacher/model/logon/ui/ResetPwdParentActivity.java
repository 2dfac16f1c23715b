/*
 * Runs the password reset screen opened from login: it requests a verification code for a phone
 * number. It then sends phone, new password and code through ResetPasswordCallback. Both requests
 * report to ResetPwdHandler, which hides loading and starts the countdown or shows a toast. The
 * screen never sets a result or finishes itself after a reset.
 */
package com.melrivik.teacher.model.logon.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.logon.request.GetRandCodeCallback;
import com.melrivik.teacher.model.logon.request.ResetPasswordCallback;
import com.melrivik.teacher.view.RegetCodeButton;

public class ResetPwdParentActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	// 手机号
	private EditText phoneInput;
	// 验证码
	private EditText codeInput;
	// 密码
	private EditText passwordInput;
	// 确认密码
	private EditText confirmPasswordInput;
	// 发送验证码按钮
	RegetCodeButton sendCodeButton;
	/**
	 * Shared by the code request and the reset request, so both paths end in ResetPwdHandler.
	 */
	private Handler handler = new ResetPwdHandler(this);

	/**
	 * Uses the same validation order as registration, minus the agreement check.
	 * ResetPasswordCallback receives the array in the order phone, password, code.
	 */
	private void submitReset() {
		String phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		String pwd = passwordInput.getText().toString();
		String pwdAgain = confirmPasswordInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号");
		} else if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
		} else if (TextUtils.isEmpty(pwd)) {
			showToast("请输入密码");
		} else if (TextUtils.isEmpty(pwdAgain)) {
			showToast("请输入确认密码");
		} else if (!pwd.equals(pwdAgain)) {
			showToast("两次输入的密码不一致");
		} else {
			new ResetPasswordCallback(handler)
					.resetPassword(new String[] { phone, pwd, code });
			showLoading();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd_parent);
	}

	@Override
	protected void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_confirm_pwd);
		codeInput = (EditText) findViewById(R.id.et_rand_code);
		confirmPasswordInput = (EditText) findViewById(R.id.et_pwd);
		sendCodeButton = (RegetCodeButton) findViewById(R.id.btn_send_code);
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("重置密码");
	}

	@Override
	protected void initData() {
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			String phone = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToast("请输入手机号");
			} else {
				// Only an empty phone is rejected. A 110 reply starts the button's countdown.
				new GetRandCodeCallback(handler).requestRandCode(phone);
				showLoading();
			}
			break;
		case R.id.btn_submit:
			submitReset();
			break;

		}

	}
}
