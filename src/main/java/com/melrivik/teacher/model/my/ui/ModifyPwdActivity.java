/*
 * Lets a logged-in user change their password. modifyPassword checks the three fields locally,
 * then hands the user id, new password and old password to ResetPasswordCallback, whose result
 * arrives on ModifyPwdHandler. Every locally detected problem is shown through the single
 * CommonDialog helper, showMessageDialog.
 */
package com.melrivik.teacher.model.my.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.logon.request.ResetPasswordCallback;
import com.melrivik.teacher.view.CommonDialog;

public class ModifyPwdActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_modify_pwd);
	}

	@Override
	protected void initViews() {
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
	}

	
	@Override
	protected void initListeners() {
		setActionBarTitle("修改密码");
	}

	@Override
	protected void initData() {
		findViewById(R.id.f_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.f_tv:
			modifyPassword();
			break;
		}
	}
	
	/**
	 * A null listener gives an OK button with no extra action of its own.
	 */
	private void showMessage(String message) {
		showMessageDialog(message, null);
	}

	/**
	 * A new dialog is built on each call, and the text is placed in the title slot rather than a
	 * message body.
	 */
	final void showMessageDialog(String content,
			final View.OnClickListener clickListener) {
		CommonDialog dialog = new CommonDialog(this);
    	dialog.setTitleText(content);
    	dialog.setPositiveButton("确定", clickListener);
    	dialog.show();
	}
	
	private void modifyPassword(){
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();
		// The first failing check wins, in the order empty old, empty new, empty confirmation,
		// then mismatch. A mismatch is therefore reported only when all three fields are filled.
		// The comparison is exact, so case and spaces count.
		if(TextUtils.isEmpty(oldPwd)){
			showMessage("请输入原密码");
		}else if(TextUtils.isEmpty(newPwd)){
			showMessage("请输入新密码");
		}else if(TextUtils.isEmpty(confirmPwd)){
			showMessage("请再次输入新密码");
		}else if(!newPwd.equals(confirmPwd)){
			showMessage("新密码两次输入不一致");
		}else{
			// The server checks the old password (no SMS code is sent).
			ResetPasswordCallback callback = new ResetPasswordCallback(handler);
			// Element order is fixed: user id, new password, null, old password. The user id comes
			// from the stored user_id preference and is an empty string if none was saved.
			callback.resetPassword(new String[]{
					MelrivikApplication.getInstance()
					.getStringPref("user_id", "")
					,newPwd
					,null
					,oldPwd
			});
			showLoading();
		}
	}
	
	private Handler handler = new ModifyPwdHandler(this);
	
	private EditText oldPwdEdit;
	EditText newPwdEdit;
	private EditText confirmPwdEdit;
}
