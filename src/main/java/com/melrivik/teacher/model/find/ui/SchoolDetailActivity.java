/*
 * School detail screen filled from one of two intent extras. A School under "SchoolDetailBean"
 * starts a SchoolDetailCallback load with a loading state, while a SchoolClassInfo under
 * "GetBoundBean" already carries its School, which fillSchoolInfo shows at once. Photos feed a
 * looping gallery with up to eight indicators that selectImage keeps in step, and all section,
 * address, visit and quit taps go to one SchoolDetailClickListener.
 */
package com.melrivik.teacher.model.find.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.entity.SchoolClassInfo;
import com.melrivik.teacher.model.find.adapter.ImageGalleryAdapter;
import com.melrivik.teacher.model.find.bean.Article;
import com.melrivik.teacher.model.find.bean.School;
import com.melrivik.teacher.model.find.request.SchoolDetailCallback;
import com.melrivik.teacher.view.CommonDialog;
import com.melrivik.teacher.view.GalleryFlow;

public class SchoolDetailActivity extends BaseFragmentActivity {

	GalleryFlow galleryFlow;
	SchoolClassInfo boundBean;

	private LinearLayout infoLayout; 
	/**
	 * Indicator images for the gallery, filled from image_1 to image_8 in initViews; every loop
	 * over them stops at 8.
	 */
	private ImageView[] imageViews = new ImageView[8];
	private TextView telText,nameText,addressText;

	School schoolBean;
	
	/**
	 * Number of school photos, 0 until fillSchoolInfo runs; it bounds the indicator loops.
	 */
	int imageCount = 0;

	Handler handler = new SchoolDetailHandler(this);
	View.OnClickListener clickListener = new SchoolDetailClickListener(this);

	// marks the indicator of the shown gallery image, at most 8 indicators
	void selectImage(int index) {
		// Only the matching indicator ends up selected: with 3 photos and index 1, dot 1 is
		// selected and dots 0 and 2 are cleared, and an index outside 0 to 2 clears all three.
		for (int i = 0; i < imageCount && i < 8; i++) {
			if (i != index) {
				imageViews[i].setSelected(false);
			} else {
				imageViews[i].setSelected(true);
			}
		}
	}

	/**
	 * The extra keys "type" and "SchoolItemBean" are the ones ShcoolIntroduceActivity reads.
	 */
	void openIntroduce(String type, Article bean) {
		Intent targetIntent = new Intent(this, ShcoolIntroduceActivity.class);
		targetIntent.putExtra("type", type);
		targetIntent.putExtra("SchoolItemBean", bean);
		startActivity(targetIntent);
	}

	final void showBindRequestedDialog() {
		 CommonDialog dialog = new CommonDialog(this);
		    dialog.setTitleText("申请绑定已提交，等待老师审核");
		    dialog.setPositiveButton("确定",null);
		    dialog.show();
	}

	/**
	 * The message reads schoolBean.schoolName and boundBean.classInfo.className, so both must be
	 * non-null. Confirming hands off to SchoolDetailSubmitListener, and cancelling does nothing
	 * here.
	 */
	final void confirmJoin() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitleText("你确定加入" + schoolBean.schoolName + " "
				+ boundBean.classInfo.className + " 吗？");
		dialog.setPositiveButton("确定", new SchoolDetailSubmitListener(this));
		dialog.setNegativeButton("取消", null);
		dialog.show();
	}

	final void fillSchoolInfo() {
	 // Requires schoolBean to be set; the phone number goes into the view with id intro.
	 telText.setText(schoolBean.tel);
	 addressText.setText(schoolBean.address);
	 // Without photos the gallery, indicators and info layout are not touched.
	 if(schoolBean.photos != null){
	 imageCount = schoolBean.photos.size();
		for (int i = 0; i < imageCount && i < 8; i++) {
			imageViews[i].setVisibility(View.VISIBLE);
		}
		galleryFlow.setOnItemSelectedListener(new SchoolDetailSpinnerListener(this));

		ImageGalleryAdapter adapter = new ImageGalleryAdapter(this, schoolBean.photos);
		galleryFlow.setAdapter(adapter);
		infoLayout.setVisibility(View.VISIBLE);
		handler.sendEmptyMessageDelayed(1, 8000);
	 }
	}

	@Override
	protected void initViews() {
		telText = (TextView) findViewById(R.id.intro);
		nameText = (TextView) findViewById(R.id.name);
		addressText = (TextView) findViewById(R.id.address);
		
		galleryFlow = (GalleryFlow) findViewById(R.id.gallery_flow);
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		imageViews[0] = (ImageView) findViewById(R.id.image_1);
		imageViews[1] = (ImageView) findViewById(R.id.image_2);
		imageViews[2] = (ImageView) findViewById(R.id.image_3);
		imageViews[3] = (ImageView) findViewById(R.id.image_4);
		imageViews[4] = (ImageView) findViewById(R.id.image_5);
		imageViews[5] = (ImageView) findViewById(R.id.image_6);
		imageViews[6] = (ImageView) findViewById(R.id.image_7);
		imageViews[7] = (ImageView) findViewById(R.id.image_8);
	}

	@Override
	protected void initListeners() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("SchoolDetailBean")) {
				School school = (School) bundle
						.get("SchoolDetailBean");
				setActionBarTitle(school.schoolName);
				nameText.setText(school.schoolName);
				// Only schoolId is passed to the request. The name is shown now from the extra,
				// and schoolBean is not set on this path.
				new SchoolDetailCallback(handler).loadSchoolDetail(school.schoolId);
				showLoading();
			} else if (bundle.containsKey("GetBoundBean")) {
				boundBean = (SchoolClassInfo) bundle
						.get("GetBoundBean");
				
				schoolBean = boundBean.school;
				// A bound entry without a school shows neither a name nor details.
				if(schoolBean != null){
				nameText.setText(schoolBean.schoolName);
				fillSchoolInfo();
				}
				// The quit button stays hidden unless a class is attached, and on this path the
				// title comes only from the class name.
				if (boundBean.classInfo != null) {
					findViewById(R.id.quitButton).setVisibility(View.VISIBLE);
					setActionBarTitle(boundBean.classInfo.className);
				}
			}
		}
	}

	@Override
	protected void initData() {

		findViewById(R.id.find_school_info_left).setOnClickListener(clickListener);
		findViewById(R.id.find_school_info_left_lower).setOnClickListener(clickListener);
		findViewById(R.id.find_school_info_center).setOnClickListener(clickListener);
		findViewById(R.id.find_school_info_right).setOnClickListener(clickListener);
		findViewById(R.id.add_visitor_btn).setOnClickListener(clickListener);
		findViewById(R.id.quitButton).setOnClickListener(clickListener);
		
		addressText.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_detail);
	}

}
