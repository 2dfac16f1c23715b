/*
 * Lets a parent enter a child's name, birthday, sex and avatar, then registers the child in two
 * stages. First, addChild checks the inputs and uploads the chosen avatar file through
 * ImageUploader, reporting to the shared AddChildHandler with code 11. Second, submitAddChild
 * sends a photo-info string together with the form values through AddChildCallback, whose 110/111
 * replies reach the same handler. year, month and day hold the date state that seeds the date
 * picker, and submitAddChild converts them into the birthday.
 */
package com.melrivik.teacher.model.my.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.picker.PhotoCallback;
import com.melrivik.teacher.model.growth.picker.UncroppedPhotoPicker;
import com.melrivik.teacher.model.growth.api.ImageUploader;
import com.melrivik.teacher.model.my.request.AddChildCallback;
import com.melrivik.teacher.view.roundimg.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class AddChildActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private DatePickerDialog datePicker;
	private EditText nameEdit;
	TextView birthdayText;
	private RadioButton femaleRadio;
	private RadioButton maleRadio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_add_child);
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(R.id.name_edit);
		birthdayText = (TextView) findViewById(R.id.birthday_text);
		maleRadio = (RadioButton) findViewById(R.id.male_radio);
		femaleRadio = (RadioButton) findViewById(R.id.female_radio);
		avatarImage = (RoundedImageView) findViewById(R.id.avatar_image);
	}

	/**
	 * month follows Calendar's zero-based numbering (January is 0), which DatePickerDialog and
	 * Calendar.set also use, so no offset is applied anywhere.
	 */
	int year;
	int month;
	int day;

	@Override
	protected void initListeners() {
		setActionBarTitle("添加宝贝");
		trackEvent("0005_addchild");
		// The fields start as today's date, so the picker opens on today.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DATE);

		datePicker = new DatePickerDialog(this, dateSetListener, year, month,
				day);
		// The photo picker reports back through pickerListener and depends on onActivityResult
		// being forwarded to it.
		photoPicker = new UncroppedPhotoPicker(this, pickerListener);
	}

	@Override
	protected void initData() {
		findViewById(R.id.birthday_container).setOnClickListener(this);
		findViewById(R.id.f_tv).setOnClickListener(this);
		avatarImage.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded so the photo picker can pick out the replies to the activities
		// it started.
		photoPicker.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_tv:
			addChild();
			break;
		case R.id.birthday_container:
			datePicker.show();
			break;
		case R.id.avatar_image:
			photoPicker.showDialog(avatarImage);
			break;
		}
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new AddChildDateSetListener(
			this);

	private void addChild() {
		String name = nameEdit.getText().toString();
		String birthday = birthdayText.getText().toString();
		// Checks run in the order avatar, name, birthday, and only the first missing one is
		// reported. The birthday text is only tested for being non-empty; its content is never
		// parsed.
		if (TextUtils.isEmpty(avatarPath)) {
			showToast("请选择孩子头像");
		} else if (TextUtils.isEmpty(name)) {
			showToast("请输入孩子姓名");
		} else if (TextUtils.isEmpty(birthday)) {
			showToast("请输入孩子生日");
		} else {
			trackEvent("0005_addchildclick");
			// Code 11 tags the upload result for AddChildHandler; the child itself is not sent at
			// this step.
			ImageUploader uploader = new ImageUploader(handler, 11);
			ArrayList<File> files = new ArrayList<File>();
			files.add(new File(avatarPath));
			uploader.upload(files);
			showLoading();
		}
	}

	String avatarPath;
	private UncroppedPhotoPicker photoPicker;
	PhotoCallback pickerListener = new AddChildPhotoCallback(this);
	RoundedImageView avatarImage;

	void submitAddChild(String photosInfo) {
		String name = nameEdit.getText().toString();
		// Sex is "1" when the male button is checked and "2" otherwise, so having neither button
		// checked also sends "2".
		String sex = maleRadio.isChecked() ? "1" : "2";

		// Only year, month and day are replaced, so the time of day is the moment of submission.
		// Dividing by 1000 sends whole seconds since the epoch: for example, 1400000000123 ms
		// becomes "1400000000".
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		long time = c.getTimeInMillis();
		String birthday = time / 1000 + "";

		AddChildCallback callback = new AddChildCallback(handler);
		// The user id comes from the login session, not from the form.
		callback.setParams(getLoginUserId(), name, birthday, sex, photosInfo);
		callback.submit();
		showLoading();
	}

	private Handler handler = new AddChildHandler(this);
}
