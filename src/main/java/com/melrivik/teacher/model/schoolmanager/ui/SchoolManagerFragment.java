/*
 * Builds the school manager home page. Five tiles share one click listener. A banner image is
 * sized from the screen width and decoded from a raw resource, and the decoded Bitmap is kept in a
 * field so that onDestroy can recycle it.
 */
package com.melrivik.teacher.model.schoolmanager.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragment;
import com.melrivik.teacher.util.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

public class SchoolManagerFragment extends BaseFragment {
	/**
	 * One listener instance serves all five tiles and tells them apart by view id.
	 */
	View.OnClickListener clickListener = new SchoolManagerClickListener(this);
	private Bitmap bannerBitmap;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = this.inflater.inflate(R.layout.fragment_school_manager,
				container, false);
		view.findViewById(R.id.m_f_school_manager_chat_layout)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.m_f_school_manager_class_layout)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.m_f_school_manager_apply_layout)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.m_f_school_manager_recipes_layout)
				.setOnClickListener(this.clickListener);
		view.findViewById(R.id.m_f_school_manager_radio_layout)
				.setOnClickListener(this.clickListener);
		// The height is computed from 750, 376 and the application's screen width, then cast to
		// int, which drops any fraction.
		float imgHeight = DisplayUtils.getScaledHeight(750f, 376f,
				MelrivikApplication.getInstance().screenWidth);
		view.findViewById(R.id.m_f_school_manager_bannar_imageview)
				.getLayoutParams().height = (int) imgHeight;
		// try-with-resources closes the stream even when decoding fails. BitmapFactory returns
		// null for data it cannot decode, which leaves the banner empty.
		try (InputStream in = getResources().openRawResource(R.drawable.bannar)) {
			bannerBitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		((ImageView) view
				.findViewById(R.id.m_f_school_manager_bannar_imageview))
				.setImageBitmap(bannerBitmap);
		return view;
	}

	public void onDestroy() {
		super.onDestroy();
		// The null check covers a failed decode, and the isRecycled check avoids recycling twice.
		// Clearing the field afterward drops the reference.
		if (this.bannerBitmap != null && !this.bannerBitmap.isRecycled()) {
			this.bannerBitmap.recycle();
			this.bannerBitmap = null;
		}
	}
}
