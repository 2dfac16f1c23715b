/*
 * Shows a photo pager with title, date and page indicator for either a growth record
 * (GrowupInfoBean extra) or a class notice (ArticleInfoBean extra); the record takes priority when
 * both are present. Record mode also shows comment and like counts and opens comments on tap.
 * Notice mode may show a more icon. showSaveDialog offers saving every photo of the notice or
 * forwarding it to the growth record through a ForwardGrowthRequest built with handler.
 */
package com.melrivik.teacher.model.growth.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.config.AppPaths;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;
import com.melrivik.teacher.model.banjiquan.request.ForwardGrowthRequest;
import com.melrivik.teacher.model.growth.bean.ChildInfo;
import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.model.growth.picker.LayoutPhotoPagerAdapter;
import com.melrivik.teacher.util.CacheUtil;
import com.melrivik.teacher.view.ActionSheetDialog;
import com.melrivik.teacher.view.HackyViewPager;

import java.io.File;

public class GrowthDetailActivity extends BaseFragmentActivity {
	private TextView titleView;
	private HackyViewPager viewPager;
	private TextView dateView;
	GrowthItem growthInfo;
	NoticeInfo articleInfo;
	ChildInfo childData;
	/**
	 * Reset to 0 at the start of each save batch.
	 */
	int savedCount = 0;
	Handler handler = new DetailHandler(this);
	TextView pageIndicator;
	int pageCount;
	ActionSheetDialog dialog;

	/**
	 * Same icon and listener rules as in GrowthCommentActivity, but the view is looked up by id on
	 * each call and no likers grid is bound.
	 */
	final void bindPraise() {
		TextView praiseView = (TextView) findViewById(R.id.growup_praise);

		if (growthInfo.liked) {
			praiseView.setOnClickListener(null);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_liked);
			// Bounds must be set because setCompoundDrawables uses them as they are.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseView.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.icon_unlike);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			praiseView.setCompoundDrawables(drawable, null, null, null);
			praiseView.setOnClickListener(new DetailLikeListener(this));
		}

		if (growthInfo.likeInfo != null) {
			praiseView.setText(growthInfo.likeInfo.total);
		} else {
			praiseView.setText("0");
		}
	}

	final void showSaveDialog() {
		dialog = new ActionSheetDialog(this);
		dialog.setFirstButton("保存", new SaveClickListener(this));
		dialog.setSecondButton("转发到成长记", new ForwardClickListener(this));
		dialog.show();
	}

	/**
	 * Does nothing outside notice mode; submits the forward request for this notice with the
	 * logged-in user and current child, then shows a loading indicator.
	 */
	final void uploadPhoto() {
		if (articleInfo != null) {
			ForwardGrowthRequest uploader = new ForwardGrowthRequest(handler);
			uploader.submit(articleInfo.noticeId, getLoginUserId(), getCurrentChildId());
			showLoading();
		}

	}

	/**
	 * Starts one Universal Image Loader load per photo, each with a SaveImageListener given its
	 * target path; the loads complete after this method returns.
	 */
	final void save() {
		if (articleInfo != null) {
			recordEvent("0003_savephoto");
			showToast("正在保存中...");
			savedCount = 0;
			for (NoKeyItem item : articleInfo.photoInfo.photoList) {
				// The file name is derived from the photo key by CacheUtil, giving
				// imageDir/<name>.jpg.
				String photoName = CacheUtil.toFileName(item.noKey);
				String path = AppPaths.imageDir + File.separator + photoName + ".jpg";
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(item.noKey, new SaveImageListener(this, path));
			}
		}

	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.our_green_title);
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		dateView = (TextView) findViewById(R.id.our_green_date);
		pageIndicator = (TextView) findViewById(R.id.image_view_pager_indicator);

		// Lets a long title scroll inside its TextView.
		titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	protected void initListeners() {
		if (getIntent().getExtras().containsKey("GrowupInfoBean")) {
			trackEvent("0006_growupdetail");
			growthInfo = (GrowthItem) getIntent().getExtras().get("GrowupInfoBean");
			if (getIntent().getExtras().containsKey("ChildDataBean")) {
				childData = (ChildInfo) getIntent().getExtras().get("ChildDataBean");
			}
			LayoutPhotoPagerAdapter viewAdapter = new LayoutPhotoPagerAdapter(this, growthInfo.photoInfo.photoList);
			viewPager.setAdapter(viewAdapter);
			titleView.setText(growthInfo.content);
			// A date is shown only with exactly three parts, joined as
			// parts[0]年parts[1]月parts[2]日; otherwise the date is blank.
			if (growthInfo.dateParts == null || growthInfo.dateParts.length != 3) {
				dateView.setText("");
			} else {
				dateView.setText(growthInfo.dateParts[0] + "年" + growthInfo.dateParts[1] + "月" + growthInfo.dateParts[2] + "日");
			}
			pageCount = growthInfo.photoInfo.photoList.size();
			// The indicator starts on page 1, e.g. 5 photos give "1/5".
			pageIndicator.setText("1/" + pageCount);

			findViewById(R.id.comment_list).setVisibility(View.VISIBLE);

			TextView commentTextView = (TextView) findViewById(R.id.growup_comment);
			if (growthInfo.commentInfo != null) {
				commentTextView.setText(growthInfo.commentInfo.total);
			} else {
				commentTextView.setText("0");
			}

			bindPraise();

			commentTextView.setOnClickListener(new OpenCommentListener(this));

		} else if (getIntent().getExtras().containsKey("ArticleInfoBean")) {
			recordEvent("0003_photolist");
			articleInfo = (NoticeInfo) getIntent().getExtras().get("ArticleInfoBean");
			// The more icon appears only for type "10" together with user role 3.
			if ("10".equals(getIntent().getExtras().getString("type")) && getUserRole() == 3) {
				ImageView moreImageView = (ImageView) findViewById(R.id.more_item);
				moreImageView.setImageResource(R.drawable.icon_more);
				moreImageView.setVisibility(View.VISIBLE);
				moreImageView.setOnClickListener(new MoreClickListener(this));

			}

			LayoutPhotoPagerAdapter viewAdapter = new LayoutPhotoPagerAdapter(this, articleInfo.photoInfo.photoList);
			viewPager.setAdapter(viewAdapter);
			titleView.setText(articleInfo.content);
			if (articleInfo.dateParts == null || articleInfo.dateParts.length != 3) {
				dateView.setText("");
			} else {
				dateView.setText(articleInfo.dateParts[0] + "年" + articleInfo.dateParts[1] + "月" + articleInfo.dateParts[2] + "日");
			}
			pageCount = articleInfo.photoInfo.photoList.size();
			pageIndicator.setText("1/" + pageCount);
		}

	}

	/**
	 * setOnPageChangeListener is deprecated on ViewPager, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void initData() {
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_growup_detail);

	}

}
