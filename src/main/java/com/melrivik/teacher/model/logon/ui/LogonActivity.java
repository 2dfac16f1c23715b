/*
 * Runs the login screen: it reads an account and password and sends them through a login callback
 * chosen by the selected role. LogonHandler receives the outcome and calls enterMain on success.
 * On start, saved preferences fill in the fields. The role picker dialog, through
 * RoleChoiceListener, updates roleIndex, the role label and whether the register button shows.
 * Registration and password reset open as separate screens. The background bitmap is decoded here
 * and recycled in onDestroy.
 */
package com.melrivik.teacher.model.logon.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.manager.AccountManager;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.home.ui.MainActivity;
import com.melrivik.teacher.model.logon.request.LoginCallback;
import com.melrivik.teacher.model.logon.request.TeacherLoginCallback;
import com.melrivik.teacher.util.ActivityLauncher;
import com.melrivik.teacher.util.Logger;

import java.io.IOException;
import java.io.InputStream;

public class LogonActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	// login roles offered in the role picker, indexed by roleIndex
	static final String[] roleNames = new String[] { "家长端", "老师端", "园长端" };
	private EditText usernameInput;
	private EditText passwordInput;
	private CheckBox rememberCheckBox;
	private Bitmap backgroundBitmap;
	/**
	 * Read only in initListeners: when true the role label is made visible; otherwise the
	 * visibility from the layout stays.
	 */
	public boolean roleVisible = false;
	TextView roleText;
	/**
	 * Index into roleNames. It starts at 1, so the picker opens with the second entry checked, and
	 * initListeners hides the register button because only index 0 shows it.
	 */
	int roleIndex = 1;

	/**
	 * Receives the login callbacks' results and uses this activity to hide loading, show toasts
	 * and call enterMain.
	 */
	private Handler handler = new LogonHandler(this);

	private void showRoleDialog(String title, String[] items, int checkedItem) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setSingleChoiceItems(items, checkedItem,
						new RoleChoiceListener(this)).create();
		alertDialog.show();
	}

	/**
	 * Called by LogonHandler after a successful login. It saves the account, the remember flag and
	 * the role index, then records the event and opens MainActivity.
	 */
	final void enterMain() {
		MelrivikApplication.getInstance().putStringPref("user_id",
				usernameInput.getText().toString());
		// The password is kept only when the user asks for it; the IM login gets it with the intent.
		MelrivikApplication.getInstance().putStringPref("user_pwd",
				rememberCheckBox.isChecked() ? passwordInput.getText().toString() : "");
		MelrivikApplication.getInstance().putBooleanPref("check_box_rem_pwd",
				rememberCheckBox.isChecked());
		// The index is stored as-is, e.g. picking the first roleNames entry stores 0.
		MelrivikApplication.getInstance().putIntPref("login_user_type", roleIndex);

		recordEvent("0001_login");
		startActivity(new Intent(this, MainActivity.class).putExtra("user_pwd",
				passwordInput.getText().toString()));
	}

	/**
	 * Checks the account first, then the password, and shows one toast for the first empty field.
	 * Only when both are present does it start a login and show loading, which LogonHandler hides
	 * on any reply.
	 */
	private void attemptLogin() {
		String id = usernameInput.getText().toString();
		String pwd = passwordInput.getText().toString();
		if (TextUtils.isEmpty(id)) {
			showToast("请输入登录账号");
		} else if (TextUtils.isEmpty(pwd)) {
			showToast("请输入密码");
		} else {
			// Index 0 uses LoginCallback; indices 1 and 2 both use TeacherLoginCallback with the
			// same account and password array.
			if (roleIndex == 0) {
				new LoginCallback(handler).login(new String[] { id, pwd });
			} else if (roleIndex == 1) {
				new TeacherLoginCallback(handler)
						.login(new String[] { id, pwd });
			} else if (roleIndex == 2) {
				new TeacherLoginCallback(handler)
						.login(new String[] { id, pwd });
			}
			showLoading();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideEnabled(false);
		setContentView(R.layout.activity_logon);
	}

	@Override
	protected void initViews() {
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		rememberCheckBox = (CheckBox) findViewById(R.id.cb_remember);
		roleText = (TextView) findViewById(R.id.tv_role_choice);
	}

	@Override
	protected void initListeners() {
		// The decoded bitmap is kept in a field so onDestroy can recycle it. Try-with-resources
		// closes the raw stream whether or not decoding throws.
		try (InputStream in = getResources().openRawResource(R.drawable.login_background)) {
			backgroundBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		findViewById(R.id.rl_main).setBackgroundDrawable(
				new BitmapDrawable(backgroundBitmap));

		// Reads the values enterMain saved on the last successful login.
		String id = MelrivikApplication.getInstance().getStringPref("user_id", "");
		String pwd = MelrivikApplication.getInstance().getStringPref("user_pwd",
				"");
		boolean rem_pwd = MelrivikApplication.getInstance().getBooleanPref(
				"check_box_rem_pwd", true);
		roleText.setText(roleNames[roleIndex]);

		if (rem_pwd) {
			passwordInput.setText(pwd);
			rememberCheckBox.setChecked(true);
		}

		if (!TextUtils.isEmpty(id)) {
			usernameInput.setText(id);
		}

		rememberCheckBox
				.setOnCheckedChangeListener(new RememberPwdListener(this));

		if (roleVisible)
			roleText.setVisibility(View.VISIBLE);
		// The register button is offered only for role 0; with the default index 1 it starts
		// hidden until the picker selects index 0.
		if (roleIndex != 0) {
			findViewById(R.id.btn_register).setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.btn_forget_passwd).setOnClickListener(this);
		roleText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. The forgot-password screen opens with request code 10. The role
		// label opens the single-choice dialog checked at the current roleIndex.
		switch (v.getId()) {
		case R.id.btn_login:
			attemptLogin();
			break;
		case R.id.btn_register:
			ActivityLauncher.launch(this, RegisterGetChildInfoActivity.class);
			trackEvent("0001_register");
			break;
		case R.id.btn_forget_passwd:
			trackEvent("0001_forgetpasswd");
			startActivityForResult(new Intent(this,
					ResetPwdParentActivity.class), 10);
			break;
		case R.id.tv_role_choice:
			showRoleDialog("请选择登录角色", roleNames, roleIndex);
			// Writes the stored account count to the log under the dev tag; it does not change the
			// dialog.
			Logger.log("dev", "" + AccountManager.getInstance().getAccounts().size());
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skips recycling when decoding produced nothing or the bitmap was already recycled. It
		// clears the field afterwards.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
	}

}
