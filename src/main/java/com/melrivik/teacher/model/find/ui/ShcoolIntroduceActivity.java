/*
 * Shows one introduction article for a school: the "type" extra picks the action bar title, and
 * the Article under "SchoolItemBean" supplies the text and photos. Each photo gets its own
 * inflated image layout, appended to intro_container in list order and loaded through ImageLoader
 * with an ImageLoadListener.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.NoKeyItem;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.find.bean.Article;
import com.melrivik.teacher.util.DisplayUtils;

import java.util.ArrayList;

public class ShcoolIntroduceActivity extends BaseFragmentActivity{

	private LinearLayout container;
	private String type;
	float imageWidth;
	
	@Override
	protected void initViews() {
		container = (LinearLayout) findViewById(R.id.intro_container);
	}

	@Override
	protected void initListeners() {
		type = getIntent().getStringExtra("type");
			// Types "1" to "4" select a title; any other value, including a missing extra, leaves
			// the title unset.
			if("4".equals(type))
				setActionBarTitle("食谱");
			else if("1".equals(type))
				setActionBarTitle("园区介绍");
			else if("2".equals(type))
				setActionBarTitle( "特色课程");
			else if("3".equals(type))
				setActionBarTitle( "教师团队");
			if(getIntent().getExtras().containsKey("SchoolItemBean")){
				Article bean = (Article)getIntent().getExtras().get("SchoolItemBean");
				TextView contentText = (TextView)findViewById(R.id.content);
				contentText.setText(bean.content);
				// Screen width less 24 dp in pixels: if dpToPx returns 72, a 1080 pixel screen
				// gives 1008.
				imageWidth = MelrivikApplication.getInstance().screenWidth - DisplayUtils.dpToPx(this, 24);
				// Without photos the container keeps the visibility set in the layout.
				if(bean.photos != null && bean.photos.size() > 0){
					container.setVisibility(View.VISIBLE);
					LayoutInflater inflater = getLayoutInflater();
					// Unchecked cast: every element must be a NoKeyItem or the loop throws
					// ClassCastException.
					for(NoKeyItem item : (ArrayList<NoKeyItem>) bean.photos){
						View layout = inflater.inflate(R.layout.post_listitem_images_layout, null);
						ImageView image = (ImageView)layout.findViewById(R.id.image);
						image.setVisibility(View.VISIBLE);
						ImageLoader.display(item.noKey, image,new ImageLoadListener(this));
						container.addView(layout);
					}
				}
			}

	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shcoolintro);
	}

}
