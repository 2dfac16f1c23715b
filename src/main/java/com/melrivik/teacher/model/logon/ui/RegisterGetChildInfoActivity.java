/*
 * Runs the first registration step: it collects a child's name, birthday and sex. When the father
 * or mother button is pressed, it packs them with the matching role into a RegisterInfo and opens
 * RegisterParentAccountActivity for request 1020. The birthday comes from a DatePickerDialog
 * preset to today, whose BirthDateListener writes the pick into the birth fields and birthdayText.
 * When the next screen returns RESULT_OK, this screen forwards the result and finishes, so the
 * registration chain closes together.
 */
package com.melrivik.teacher.model.logon.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.logon.bean.RegisterInfo;

import java.util.Calendar;

public class RegisterGetChildInfoActivity extends BaseFragmentActivity
		implements View.OnClickListener {
	// 小孩姓名
	private EditText nameInput;
	// 小孩生日
	TextView birthdayText;
	// 小孩性别
	private RadioButton femaleRadio;
	private RadioButton maleRadio;

	private DatePickerDialog datePickerDialog;
	/**
	 * These hold the picker's current value; birthMonth is zero-based as in Calendar, and
	 * BirthDateListener adds 1 only for the label.
	 */
	int birthYear;
	int birthMonth;
	int birthDay;

	// role is "5" for the father button and "6" for the mother button
	private void proceedWithRole(String role) {
		String name = nameInput.getText().toString();
		// The birthday is read back from the label rather than the int fields, e.g. picking year
		// 2019, month index 4, day 3 arrives here as the string 2019-5-3.
		String birth = birthdayText.getText().toString();
		if (TextUtils.isEmpty(name)) {
			showToast("请输入孩子姓名");
		} else if (TextUtils.isEmpty(birth)) {
			showToast("请输入孩子生日");
		} else {
			// Sex is "1" when the male radio is checked and "2" otherwise, including when neither
			// radio is checked.
			String sex = maleRadio.isChecked() ? "1" : "2";
			RegisterInfo bean = new RegisterInfo();
			bean.birthday = birth;
			bean.childName = name;
			bean.sex = sex;
			bean.role = role;
			Intent intent = new Intent(this, RegisterParentAccountActivity.class);
			intent.putExtra("RegisterInfoBean", bean);
			startActivityForResult(intent, 1020);
		}
	}

	/**
	 * Created at field initialisation, so it already exists when initListeners hands it to the
	 * dialog.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_get_child_info);
	}

	@Override
	protected void initViews() {
		nameInput = (EditText) findViewById(R.id.et_name);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		femaleRadio = (RadioButton) findViewById(R.id.radio_female);
		maleRadio = (RadioButton) findViewById(R.id.radio_male);
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("注册");
		// Presets the dialog to today's date; each later pick overwrites these fields through
		// BirthDateListener.
		Calendar calendar = Calendar.getInstance();
		birthYear = calendar.get(Calendar.YEAR);
		birthMonth = calendar.get(Calendar.MONTH);
		birthDay = calendar.get(Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog(this, dateSetListener,
				birthYear, birthMonth, birthDay);
	}

	@Override
	protected void initData() {
		findViewById(R.id.rl_birthday).setOnClickListener(this);
		findViewById(R.id.btn_father).setOnClickListener(this);
		findViewById(R.id.btn_mother).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1020 with RESULT_OK is acted on: the result and its data are passed up and
		// this screen closes. Any other result leaves it open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1020:
				setResult(RESULT_OK, data);
				finish();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_birthday:
			datePickerDialog.show();
			break;
		case R.id.btn_father:
			proceedWithRole("5");
			break;
		case R.id.btn_mother:
			proceedWithRole("6");
			break;
		}

	}
}
