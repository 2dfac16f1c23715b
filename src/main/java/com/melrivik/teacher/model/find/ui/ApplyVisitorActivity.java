/*
 * Form for requesting a school visit: the user types a child's name and phone number and picks a
 * birth date, and submit validates them and sends the request with the school id from the
 * launching intent. The date picker writes the chosen date back through ApplyVisitorDateListener.
 * The request's outcome returns through ApplyVisitorHandler, which hides the loading state and
 * then shows either the sent dialog or a toast.
 */
package com.melrivik.teacher.model.find.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.find.request.ApplyCallback;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.view.CommonDialog;

import java.util.Calendar;

public class ApplyVisitorActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private EditText nameEdit, phoneEdit;
	private String schoolId;
	/**
	 * Picked birth date. The month is zero-based, as Calendar and DatePickerDialog give it, and
	 * all three start at today's values set in initListeners.
	 */
	int year;
	int month;
	int day;

	private DatePickerDialog datePicker;
	private int pickedIndex = -1;

	TextView birthdayText;

	private Handler handler = new ApplyVisitorHandler(this);
	private DatePickerDialog.OnDateSetListener dateListener = new ApplyVisitorDateListener(this);
	
	final void showApplySentDialog() {
		 CommonDialog dialog = new CommonDialog(this);
		    dialog.setTitleText("申请已发送，请等待电话通知");
		    // The dialog cannot be dismissed by an outside touch, and its positive button closes
		    // this activity via ApplyVisitorBackListener.
		    dialog.setCanceledOnTouchOutside(false);
		    dialog.setPositiveButton("确定",new ApplyVisitorBackListener(this));
		    dialog.show();
	}

	private void submitApply(){
		String phoneNumber = phoneEdit.getText().toString();
		String name = nameEdit.getText().toString();
		// Checks run in order and stop at the first empty value, so one submit shows at most one
		// toast. The birthday label, not year/month/day, tells whether a date was picked, because
		// those fields already hold today's date before any pick.
		if(TextUtils.isEmpty(name)){
			showToast("请输入孩子姓名");
		}else if(TextUtils.isEmpty(birthdayText.getText().toString())){
			showToast("请选择孩子年龄");
		}else if(TextUtils.isEmpty(phoneNumber)){
			showToast("请输入手机号");
		}else if(TextUtils.isEmpty(schoolId)){
			showToast("学校信息为空");
		}else{
			trackEvent("0004_schoolapplyedit");
			// The month goes to DateUtils.formatDate still zero-based, and ApplyCallback is given
			// handler for its reply.
			new ApplyCallback(handler).submitApply(phoneNumber,name,DateUtils.formatDate(year, month, day).toString(),schoolId);
			showLoading();
		}
	}
	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone);
		birthdayText = (TextView) findViewById(R.id.birthday);
		nameEdit = (EditText) findViewById(R.id.student_name);
	}

	@Override
	protected void initListeners() {
		trackEvent("0004_schoolapply");
		setActionBarTitle("申请参观");
		findViewById(R.id.birthday_wrapper).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		schoolId = getIntent().getStringExtra("schoolId");

		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		datePicker = new DatePickerDialog(this, dateListener, year, month, day);
	}

	@Override
	protected void initData() {
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthday_wrapper:
			datePicker.show();
			break;
		case R.id.submit:
			submitApply();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_visitor);
	}

}
