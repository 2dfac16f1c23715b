/*
 * Class-circle menu screen that binds every menu entry to one shared HomeMenuClickListener. Its
 * mode comes from the arguments: with no source tag it shows the tappable class name and picker,
 * and with one it shows a back button and an optional title instead. A banner image sized to the
 * screen width is decoded into a bitmap the fragment owns and recycles on destroy. Each resume
 * redraws the role-2 badges and class name, and ClassSelectCallback calls onResume after a class
 * pick to do the same.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.util.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 班级圈菜单模块
 */
public class HomeMenuFragment extends BaseFragment {

	/**
	 * Also the anchor the class picker pops up under.
	 */
	TextView classNameText;

	/**
	 * Created lazily by HomeMenuClickListener and reused after that.
	 */
	FilterPopup classPicker;

	private Handler handler = new HomeMenuHandler(this);
	/**
	 * Empty or null selects the top-level mode with the class picker.
	 */
	private String fromTag;
	private ImageView applyDot;
	private ImageView leaveDot;
	private String titleText;
	/**
	 * Owned here and recycled in onDestroy.
	 */
	private Bitmap background;

	View.OnClickListener clickListener = new HomeMenuClickListener(this);

	FilterSelectionListener callback = new ClassSelectCallback(this);

	/**
	 * Creates a new instance of this fragment with the given source tag and
	 * optional title.
	 * 
	 * @return A new instance of fragment HomeMenuFragment.
	 */
	public static HomeMenuFragment newInstance(String from, String title) {
		// Only a non-empty title is stored, so onCreate finds no title key otherwise.
		HomeMenuFragment fragment = new HomeMenuFragment();
		Bundle args = new Bundle();
		args.putString("from", from);
		if (!TextUtils.isEmpty(title)) {
			args.putString("title", title);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only role 2 has badge flags: "14" drives the apply dot and "15" the leave dot, both keyed by
	 * account; its class name is shown too. Other roles leave the dots as the layout sets them.
	 */
	private void refreshBadges() {

		if (activity.getUserRole() == 2) {
			if (activity.getCurrentClass() != null) {
				// A null current class leaves the previous name in place.
				classNameText.setText(activity.getCurrentClass().className);
			}
			boolean apply = MelrivikApplication.getInstance().getBooleanPref(
					IdUtils.joinIds("14",
							activity.getCurrentClassId()), false);

			boolean leave = MelrivikApplication.getInstance().getBooleanPref(
					IdUtils.joinIds("15",
							activity.getCurrentClassId()), false);

			if (apply) {
				applyDot.setVisibility(View.VISIBLE);
			} else {
				applyDot.setVisibility(View.GONE);
			}

			if (leave) {
				leaveDot.setVisibility(View.VISIBLE);
			} else {
				leaveDot.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both keys are optional; a missing one leaves its field null.
		if (getArguments() != null) {
			if (getArguments().containsKey("from")) {
				fromTag = getArguments().getString("from");
			}
			if (getArguments().containsKey("title")) {
				titleText = getArguments().getString("title");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = this.inflater.inflate(R.layout.banjiquan_menu_layout,
				container, false);
		view.findViewById(R.id.banjiquan_menu_talk).setOnClickListener(
				clickListener);
		view.findViewById(R.id.banjiquan_menu_leivng).setOnClickListener(
				clickListener);
		view.findViewById(R.id.banjiquan_menu_activity).setOnClickListener(
				clickListener);
		view.findViewById(R.id.kaoqin_leave).setOnClickListener(
				clickListener);
		view.findViewById(R.id.banjiquan_menu_issue).setOnClickListener(
				clickListener);
		view.findViewById(R.id.banjiquan_menu_note).setOnClickListener(
				clickListener);
		view.findViewById(R.id.banjiquan_menu_joke).setOnClickListener(
				clickListener);

		view.findViewById(R.id.teacherbj_apply).setOnClickListener(
				clickListener);
		view.findViewById(R.id.kaoqin_default).setOnClickListener(
		clickListener);

		applyDot = (ImageView) view.findViewById(R.id.apply_high_dot);
		leaveDot = (ImageView) view.findViewById(R.id.leave_high_dot);

		classNameText = (TextView) view
				.findViewById(R.id.banjiquan_menu_classname);

		// Top-level mode: the class name opens the picker.
		if (TextUtils.isEmpty(fromTag)) {
			classNameText.setOnClickListener(clickListener);
			classNameText.setVisibility(View.VISIBLE);
		} else {
			classNameText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(titleText)) {
				((TextView) view.findViewById(R.id.header_title))
						.setText(titleText);
			}

			// The back button is only wired in hosted mode, where it finishes the host.
			view.findViewById(R.id.header_action_goback).setOnClickListener(
					clickListener);
			view.findViewById(R.id.header_action_goback).setVisibility(
					View.VISIBLE);

		}

		// The banner height is taken from a 750 by 376 reference size and the screen width.
		float height = DisplayUtils.getScaledHeight(750f, 376f, MelrivikApplication
				.getInstance().screenWidth);

		view.findViewById(R.id.teacherbj_menu_top).getLayoutParams().height = (int) height;

		// Try-with-resources closes the stream; if decoding fails, BitmapFactory returns null and
		// the image view is left empty.
		try (InputStream in = getResources().openRawResource(R.drawable.bj_banner1_bg)) {
			background = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}

		((ImageView) view.findViewById(R.id.teacherbj_menu_top))
				.setImageBitmap(background);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The isRecycled check and nulling out keep a second pass from recycling twice.
		if (background != null && !background.isRecycled()) {
			background.recycle();
			background = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Badges are redrawn on each resume, which also picks up flags cleared by
		// ApplyBoundListActivity.
		refreshBadges();
	}

}
