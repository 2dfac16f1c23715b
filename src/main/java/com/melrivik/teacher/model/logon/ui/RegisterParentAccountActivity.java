/*
 * Runs the second registration step: it takes the RegisterInfo built by the child-info screen and
 * lets the user request a verification code. It then submits phone, code and password, sending the
 * completed RegisterInfo through RegisterCallback. Replies go to RegisterHandler, which starts the
 * code countdown, shows errors or calls showCreateFamilyDialog. The dialog either closes this
 * screen or opens the invite screen. A RESULT_OK from the invite screen is passed back to the
 * child-info screen, which then closes too.
 */
package com.melrivik.teacher.model.logon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.logon.bean.RegisterInfo;
import com.melrivik.teacher.model.logon.request.GetRandCodeCallback;
import com.melrivik.teacher.model.logon.request.RegisterCallback;
import com.melrivik.teacher.model.my.ui.UserAgreementActivity;
import com.melrivik.teacher.util.ActivityLauncher;
import com.melrivik.teacher.view.CommonDialog;
import com.melrivik.teacher.view.RegetCodeButton;

public class RegisterParentAccountActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	// 手机号
	private EditText phoneInput;
	// 验证码
	private EditText codeInput;
	// 密码
	private EditText passwordInput;
	// 确认密码
	private EditText confirmPasswordInput;
	// 同意用户协议
	private CheckBox agreeCheckBox;
	/**
	 * Package-visible so RegisterHandler can start its countdown when the code request succeeds.
	 */
	RegetCodeButton sendCodeButton;
	/**
	 * Taken from the intent in initListeners and filled with phone, password and code in
	 * submitRegister. InviteClickListener forwards it to the invite screen.
	 */
	RegisterInfo registerInfo;
	private Handler handler = new RegisterHandler(this);

	/**
	 * Called by RegisterHandler only when the reply carried both ids. The two buttons either close
	 * this screen or open the invite screen with those ids.
	 */
	void showCreateFamilyDialog(final String submitId, final String childId) {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitleText("是否立即组建家庭？");
		dialog.setNegativeButton("稍后再说", new CancelClickListener(this));
		dialog.setPositiveButton("立即组建", new InviteClickListener(this,
				submitId, childId));
		dialog.show();
	}

	/**
	 * Stops at the first problem with one toast, in this order: empty phone, code, password or
	 * confirmation, then mismatched passwords, then an unticked agreement box. Only when all pass
	 * is registerInfo changed and sent.
	 */
	private void submitRegister() {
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
		} else if (!agreeCheckBox.isChecked()) {
			showToast("请先阅读并同意软件许可及服务协议");
		} else {
			registerInfo.phone = phone;
			registerInfo.password = pwd;
			registerInfo.randCode = code;
			RegisterCallback callback = new RegisterCallback(handler);
			callback.setRegisterInfo(registerInfo);
			callback.register();
			showLoading();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_parent_account);
	}

	@Override
	protected void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_phone);
		passwordInput = (EditText) findViewById(R.id.et_confirm_pwd);
		codeInput = (EditText) findViewById(R.id.et_rand_code);
		confirmPasswordInput = (EditText) findViewById(R.id.et_pwd);
		sendCodeButton = (RegetCodeButton) findViewById(R.id.btn_send_code);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_remember);

	}

	@Override
	protected void initListeners() {
		// Requires the RegisterInfoBean extra, which the child-info screen always puts. With no
		// extras, getExtras() returns null and this line fails.
		registerInfo = (RegisterInfo) getIntent().getExtras().get(
				"RegisterInfoBean");
		// Role "5" gives the father title; any other value, including "6", gives the mother title.
		if ("5".equals(registerInfo.role)) {
			setActionBarTitle("我是爸爸");
		} else {
			setActionBarTitle("我是妈妈");
		}
	}

	@Override
	protected void initData() {
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.tv_user_agreement).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1021 with RESULT_OK is forwarded, with its data, so the child-info screen
		// can relay it and close.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1021:
				setResult(RESULT_OK, data);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			String phone = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				showToast("请输入手机号");
			} else {
				// Only an empty phone is rejected here. A successful request reaches
				// RegisterHandler as 110 and starts the countdown.
				new GetRandCodeCallback(handler).requestRandCode(phone);
				showLoading();
			}
			break;
		case R.id.btn_submit:
			submitRegister();
			break;
		case R.id.tv_user_agreement:
			// Opening the agreement ticks the agreement box before the agreement screen is shown.
			agreeCheckBox.setChecked(true);
			ActivityLauncher.launch(this, UserAgreementActivity.class);
			break;

		}

	}
}
