/*
 * Shows the class home tab. It inflates the layout, connects the notice, homework, photos, chat
 * and class-name views to one shared click listener, and sizes and fills a banner image. On every
 * resume, and only for user role 2, it reads three boolean preferences, each keyed by a type
 * joined with the school id, and shows or hides the matching badge icons. The click listener
 * builds the class picker lazily and stores it in popup, and a class choice goes through
 * ClassHomeSelectListener, which calls onResume again so the badges are refreshed.
 */
package com.melrivik.teacher.model.classhome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.util.DisplayUtils;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.model.banjiquan.list.FilterPopup;
import com.melrivik.teacher.model.banjiquan.list.FilterSelectionListener;
import com.melrivik.teacher.model.receiver.IdUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * 首页分类
 * 
 */
public class ClassHomeFragment extends BaseFragment {

	/**
	 * The click listener uses this view as the anchor for the class picker.
	 */
	TextView classNameView;
	/**
	 * Created on the first class-name click when there is more than one class, and reused after
	 * that.
	 */
	FilterPopup popup;
	private ImageView photosIcon;
	private ImageView noticeIcon;
	private ImageView homeworkIcon;

	private Handler handler = new ClassHomeHandler(this);
	/**
	 * Decoded in onCreateView and recycled in the next onCreateView or in onDestroy.
	 */
	private Bitmap bannerBitmap;

	/**
	 * Created together with the fragment, so every view that onCreateView inflates shares this one
	 * listener.
	 */
	View.OnClickListener clickListener = new ClassHomeClickListener(this);
	/**
	 * Passed to the FilterPopup when the popup is built.
	 */
	FilterSelectionListener selectListener = new ClassHomeSelectListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;

		view = this.inflater.inflate(R.layout.main_tab_sdk_fragment, container, false);

		view.findViewById(R.id.liaotian_layout).setOnClickListener(clickListener);

		view.findViewById(R.id.notice_layout).setOnClickListener(clickListener);
		view.findViewById(R.id.homework_layout).setOnClickListener(clickListener);
		view.findViewById(R.id.photos_layout).setOnClickListener(clickListener);
		photosIcon = (ImageView) view.findViewById(R.id.photos_badge);
		noticeIcon = (ImageView) view.findViewById(R.id.notice_badge);
		homeworkIcon = (ImageView) view.findViewById(R.id.homework_badge);
		classNameView = (TextView) view.findViewById(R.id.classname_textview);
		classNameView.setOnClickListener(clickListener);

		classNameView.setVisibility(View.VISIBLE);

		// The banner is sized against the screen width with 750 and 376; getScaledHeight scales
		// proportionally: a 1080 px screen gives about 541 px.
		float bannerHeight = DisplayUtils.getScaledHeight(750, 376, MelrivikApplication.getInstance().screenWidth);
		android.view.ViewGroup.LayoutParams params = view.findViewById(R.id.bg_image).getLayoutParams();
		params.height = (int) bannerHeight;
		// Kept in a field so onDestroy can recycle it; the one of an earlier view of this fragment
		// is recycled here. The stream is closed once decoded.
		if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
			bannerBitmap.recycle();
		}
		// If the stream cannot be decoded, decodeStream returns null and the image view is left
		// without an image.
		try (InputStream in = getResources().openRawResource(R.drawable.banner_teacher)) {
			bannerBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		((ImageView) view.findViewById(R.id.bg_image)).setImageBitmap(bannerBitmap);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The field is cleared after recycling so the fragment no longer holds a reference to the
		// bitmap.
		if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
			bannerBitmap.recycle();
			bannerBitmap = null;
		}
	}

	/**
	 * Only role 2 updates the badges; for any other role the icons keep the visibility they had
	 * before.
	 */
	private void updateBadges() {
		if (this.activity.getUserRole() == 2) {
			// 班级通知
			String sp_key = IdUtils.joinIds("5", this.activity.getSchoolId());
			boolean need_notice_badge = MelrivikApplication.getInstance().getBooleanPref(sp_key, false);
			// 班级活动
			sp_key = IdUtils.joinIds("13", this.activity.getSchoolId());
			boolean need_photos_badge = MelrivikApplication.getInstance().getBooleanPref(sp_key, false);
			// 作业通知
			sp_key = IdUtils.joinIds("11", this.activity.getSchoolId());
			boolean need_homework_badge = MelrivikApplication.getInstance().getBooleanPref(sp_key, false);
			if (need_notice_badge) {
				noticeIcon.setVisibility(View.VISIBLE);

			} else {
				noticeIcon.setVisibility(View.GONE);

			}
			if (need_photos_badge) {
				photosIcon.setVisibility(View.VISIBLE);
			} else {
				photosIcon.setVisibility(View.GONE);

			}
			if (need_homework_badge) {

				homeworkIcon.setVisibility(View.VISIBLE);
			} else {

				homeworkIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, and ClassHomeSelectListener also calls onResume directly after a
		// class change, so the badge preferences are read again.
		updateBadges();
	}

}
