/*
 * Shows one member's profile: initListeners takes the UserInfo from the PhoneUserBean extra, shows
 * the group name, real name and avatar, then asks UserInfoTask for details by phone with handler
 * as receiver. showMemberInfo fills the school line from whichever fields are set, and initData
 * wires the visiting-card row to ProfileClickListener.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.im.chatui.task.UserInfoTask;
import com.melrivik.teacher.model.BaseFragmentActivity;

/**
 * 成员详细资料界面
 *
 */
public class MemberDetailActivity extends BaseFragmentActivity{

	UserInfo member;
	private Handler handler = new MemberDetailHandler(this);
	
	/**
	 * The school line follows a fixed order: a non-empty childId wins and shows the class plus the
	 * child's grow-up card; otherwise the school is shown, otherwise the class. For example
	 * schoolName X and className Y without childId gives 学校：X; if none is set the text stays as
	 * set earlier.
	 */
	final void showMemberInfo(){
		TextView schoolName=(TextView)findViewById(R.id.school_name);
		//家长获取孩子信息
        if(!TextUtils.isEmpty(member.childId)){
        	if(!TextUtils.isEmpty(member.className)){
        		schoolName.setText("班级："+member.className);
        	}
        	
        	findViewById(R.id.layout_grow_up_children).setVisibility(View.VISIBLE);
        	TextView childName=(TextView)findViewById(R.id.growup_child_name);
        	childName.setText(member.childName+"成长记");
        	ImageView imageView=(ImageView)findViewById(R.id.growup_avatar);
        	if(!TextUtils.isEmpty(member.growUpThumb)){
        		ImageLoader.display(member.growUpThumb, imageView);
        	}
        	findViewById(R.id.layout_grow_up_children).setOnClickListener(new DetailClickListener(this));
        	
        	
        }else if(!TextUtils.isEmpty(member.schoolName)){
			schoolName.setText("学校："+member.schoolName);
		}else if(!TextUtils.isEmpty(member.className)){
			schoolName.setText("班级："+member.className);
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_detail);

	}

	@Override
	protected void initViews() {

		
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("详细资料");
		// The extra must hold a UserInfo; its phone drives the detail lookup below.
		member = (UserInfo) getIntent().getExtras().get("PhoneUserBean");
		String groupName=getIntent().getStringExtra("groupName");
		TextView sectionName=(TextView)findViewById(R.id.school_name);
		// The group name is only the starting text of this line; showMemberInfo may overwrite it.
		sectionName.setText(groupName);
		TextView name=(TextView) findViewById(R.id.name);
		ImageView contactHeader = (ImageView) findViewById(R.id.photo);
		name.setText(member.realName);
		if(!TextUtils.isEmpty(member.thumb)){
			ImageLoader.display(member.thumb, contactHeader, R.drawable.icon_default);
		}
		new UserInfoTask(handler).loadUser(member.phone);
	}

	@Override
	protected void initData() {
        findViewById(R.id.layout_visiting_card).setOnClickListener(new ProfileClickListener(this));
		
	}

	
	
}
