/*
 * Shows one growth record in detail: the child's avatar, name and age, the record's text, photo
 * count, height and weight, like and comment counts, the likers grid and the comment list. Both
 * the child and the record come from intent extras read in initListeners, which fills the child
 * header first and then the record. The record path runs bindRecord, bindPraise and bindPhotoGrid
 * in that order. Sending a comment is wired in initData through CommentSendListener.
 */
package com.melrivik.teacher.model.growth.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.bean.ChildInfo;
import com.melrivik.teacher.model.growth.bean.CommentInfo;
import com.melrivik.teacher.model.growth.bean.GrowthItem;
import com.melrivik.teacher.model.growth.picker.PictureAdapter;
import com.melrivik.teacher.model.growth.picker.RecordViewHolder;
import com.melrivik.teacher.util.DateUtils;

import java.util.ArrayList;

public class GrowthCommentActivity extends BaseFragmentActivity {
	RecordViewHolder viewHolder;
	GrowthItem growthInfo;
	PictureAdapter gridAdapter;
	Handler handler = new CommentHandler(this);
	private ChildInfo childData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_growup_detail3);
	}

	@Override
	protected void initViews() {

	}

	/**
	 * Appends one inflated row per comment to comment_list; the shown code never removes rows, so
	 * each bindRecord call adds a full set again.
	 */
	void addCommentRow(CommentInfo comment) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.comment_list);
		View commentRow = LayoutInflater.from(this).inflate(R.layout.comment_row, null);
		TextView nameTextView = (TextView) commentRow.findViewById(R.id.relation_name);
		TextView contentTextView = (TextView) commentRow.findViewById(R.id.growup_comment);
		nameTextView.setText(comment.relation + "：");
		contentTextView.setText(comment.content);
		layout.addView(commentRow);
	}

	private void bindRecord() {
		viewHolder = new RecordViewHolder();
		viewHolder.descriptionText = (TextView) findViewById(R.id.growup_content);
		viewHolder.countText = (TextView) findViewById(R.id.growup_photo_count);
		viewHolder.uploadText = (TextView) findViewById(R.id.growup_name);
		viewHolder.thumbnail = (ImageView) findViewById(R.id.growup_thumb);

		viewHolder.bodyStatsLayout = (LinearLayout) findViewById(R.id.layout_height_weight);
		viewHolder.heightText = (TextView) findViewById(R.id.growup_height);
		viewHolder.weightText = (TextView) findViewById(R.id.growup_weight);

		viewHolder.likeText = (TextView) findViewById(R.id.growup_praise);
		viewHolder.commentText = (TextView) findViewById(R.id.growup_comment);

		// Each optional field is shown only when it has data and is set to GONE otherwise, so the
		// layout collapses instead of leaving blank space.
		if (!TextUtils.isEmpty(growthInfo.content)) {
			viewHolder.descriptionText.setVisibility(View.VISIBLE);
			viewHolder.descriptionText.setText(growthInfo.content);
		} else {
			viewHolder.descriptionText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(growthInfo.roleName)) {
			viewHolder.uploadText.setVisibility(View.VISIBLE);
			viewHolder.uploadText.setText(growthInfo.roleName + "上传");
		} else {
			viewHolder.uploadText.setVisibility(View.GONE);
		}

		// Without photoInfo both thumbnail and count are hidden; with it, thumb and photoList are
		// checked separately, e.g. a thumb with an empty photoList shows the image but no count.
		if (growthInfo.photoInfo != null) {
			if (TextUtils.isEmpty(growthInfo.photoInfo.thumb)) {
				viewHolder.thumbnail.setVisibility(View.GONE);
			} else {
				viewHolder.thumbnail.setVisibility(View.VISIBLE);
				ImageLoader.display(growthInfo.photoInfo.thumb, viewHolder.thumbnail);
			}

			if (growthInfo.photoInfo.photoList == null || growthInfo.photoInfo.photoList.size() <= 0) {
				viewHolder.countText.setVisibility(View.GONE);
			} else {
				viewHolder.countText.setVisibility(View.VISIBLE);
				// For example, 4 photos give "共4张".
				viewHolder.countText.setText("共" + growthInfo.photoInfo.photoList.size() + "张");
			}
		} else {
			viewHolder.thumbnail.setVisibility(View.GONE);
			viewHolder.countText.setVisibility(View.GONE);
		}

		// The block is hidden when either value is empty or both are "0"; otherwise each line
		// hides on its own "0", e.g. height "105" with weight "0" shows only the height.
		if (TextUtils.isEmpty(growthInfo.height) || TextUtils.isEmpty(growthInfo.weight) || ("0".equals(growthInfo.height) && "0".equals(growthInfo.weight))) {
			viewHolder.bodyStatsLayout.setVisibility(View.GONE);
		} else {
			viewHolder.bodyStatsLayout.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(growthInfo.height) && !"0".equals(growthInfo.height)) {
				viewHolder.heightText.setVisibility(View.VISIBLE);
				viewHolder.heightText.setText("身高：" + growthInfo.height + "cm");
			} else {
				viewHolder.heightText.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(growthInfo.weight) && !"0".equals(growthInfo.weight)) {
				viewHolder.weightText.setVisibility(View.VISIBLE);
				viewHolder.weightText.setText("体重：" + growthInfo.weight + "kg");
			} else {
				viewHolder.weightText.setVisibility(View.GONE);
			}
		}

		// Without commentInfo the count reads "0" and no rows are added.
		if (growthInfo.commentInfo != null) {
			viewHolder.commentText.setText(growthInfo.commentInfo.total);
			if (growthInfo.commentInfo.comments != null) {
				for (CommentInfo comment : growthInfo.commentInfo.comments) {
					addCommentRow(comment);
				}

			}
		} else {
			viewHolder.commentText.setText("0");
		}

		bindPraise();

	}

	/**
	 * Sets the like button's icon and count from growthInfo; a record already liked gets no click
	 * listener, so taps do nothing, while an unliked one gets a LikeClickListener.
	 */
	final void bindPraise() {

		if (growthInfo.liked) {
			viewHolder.likeText.setOnClickListener(null);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_liked);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; with empty bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.likeText.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.icon_unlike);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.likeText.setCompoundDrawables(drawable, null, null, null);
			viewHolder.likeText.setOnClickListener(new LikeClickListener(this));
		}

		if (growthInfo.likeInfo != null) {
			viewHolder.likeText.setText(growthInfo.likeInfo.total);

			// bindPhotoGrid reads growthInfo.likeInfo without a null check, so it is only called
			// inside this branch.
			bindPhotoGrid();

		} else {
			viewHolder.likeText.setText("0");
		}
	}

	/**
	 * Fills the person_list grid with a new PictureAdapter over the users who liked the record,
	 * replacing any earlier adapter.
	 */
	final void bindPhotoGrid() {
		// A null likeInfo.users is replaced in place with an empty list, so the adapter always gets
		// a list.
		if (growthInfo.likeInfo.users == null) {
			growthInfo.likeInfo.users = new ArrayList<>();
		}
		GridView gridView = (GridView) findViewById(R.id.person_list);
		gridAdapter = new PictureAdapter(this, growthInfo.likeInfo.users);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	protected void initListeners() {
		trackEvent("0006_comment");
		setActionBarTitle("成长记详情");
		// Child data is optional; when absent, bindChildInfo falls back to the current child of
		// the base activity.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ChildDataBean")) {
			childData = (ChildInfo) getIntent().getExtras().get("ChildDataBean");
		}
		bindChildInfo();

		// Without the record extra, growthInfo stays null and nothing of the record is bound.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("GrowupInfoBean")) {
			growthInfo = (GrowthItem) getIntent().getExtras().get("GrowupInfoBean");
			bindRecord();
		}
	}

	/**
	 * Fills the header only when getCurrentChild() is non-null; for each field, a childData from
	 * the intent takes precedence over the current child.
	 */
	private void bindChildInfo() {
		ImageView thumb = (ImageView) findViewById(R.id.student_thumb);
		if (getCurrentChild() != null) {
			String url = null;
			if (childData == null) {
				url = getCurrentChildThumb();
			} else {
				url = childData.thumb;
			}
			// An empty URL shows default_image directly; otherwise the URL is loaded with
			// default_image passed along.
			if (!TextUtils.isEmpty(url)) {
				ImageLoader.display(url, thumb,
						R.drawable.default_image);
			} else {
				thumb.setImageResource(R.drawable.default_image);
			}

			TextView nameTextView = (TextView) findViewById(R.id.relation_name);

			if (childData == null) {
				nameTextView.setText(getCurrentChildName());
			} else {
				nameTextView.setText(childData.remark);
			}

			int[] dates = null;
			if (childData == null) {
				dates = DateUtils.getAgeParts(getCurrentChildBirthday());
			} else {
				dates = DateUtils.getAgeParts(childData.birth);
			}
			// Age parts are used only when exactly three come back; zero parts are skipped, e.g.
			// {3, 2, 0} gives "3岁2个月", and all zeros leave the text empty.
			if (dates != null && dates.length == 3) {
				TextView ageTextView = (TextView) findViewById(R.id.student_old);
				StringBuffer sBuffer = new StringBuffer();

				if (dates[0] > 0) {
					sBuffer.append(dates[0]).append("岁");
				}
				if (dates[1] > 0) {
					sBuffer.append(dates[1]).append("个月");
				}
				if (dates[2] > 0) {
					sBuffer.append(dates[2]).append("天");
				}
				ageTextView.setText(sBuffer.toString());
			}
		}

	}

	@Override
	protected void initData() {
		// The send button is wired here, apart from the record binding in initListeners.
		findViewById(R.id.send_comment).setOnClickListener(new CommentSendListener(this));

	}

}
