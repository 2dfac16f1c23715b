/*
 * Screen for inviting another family member to join the current child. It fills a child card and a
 * user card either from the logged-in session or, when not logged in, from the launching intent's
 * id, child_id and RegisterInfoBean extras, keeping userId and childId for later requests. Clicks
 * on the submit button and the hint text go to InviteMemberClickListener. Helper classes drive the
 * relation choice, the sent confirmation and request replies through showRelationPicker,
 * showInvitedDialog, InviteMemberHandler and the package-private fields.
 */
package com.melrivik.teacher.model.my.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.logon.bean.RegisterInfo;
import com.melrivik.teacher.view.CommonDialog;

public class InviteOtherMemberActivity extends BaseFragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_invite_member);
	}

	@Override
	protected void initViews() {
		childAvatarImage = (ImageView) findViewById(R.id.avatar_image1);
		userAvatarImage = (ImageView) findViewById(R.id.avatar_image2);
		inviteEdit = (EditText) findViewById(R.id.name_edit);
		hintText = (TextView) findViewById(R.id.hint_text);
	}

	
	@Override
	protected void initListeners() {
		trackEvent("0005_invite");
		setActionBarTitle("邀请其他家庭成员");
		TextView childNameText = (TextView) findViewById(R.id.name1_text);
		TextView userNameText = (TextView) findViewById(R.id.name2_text);
		// Logged-in users get names and avatars from the session. Otherwise only intent extras are
		// used: with no extras at all, userId and childId stay empty strings, and with extras
		// present they take whatever getString returns, null included.
		if(isLoggedIn()){
			loadAvatars();
			childNameText.setText(getCurrentChildName());
			userNameText.setText(getUserName());
		}else{
			Bundle bundle = getIntent().getExtras();
			if(bundle!=null){
				userId = bundle.getString("id");
				childId = bundle.getString("child_id");
				// A missing RegisterInfoBean extra falls back to a new RegisterInfo, so the name
				// lines below still have an object to read.
				RegisterInfo registerInfo = bundle.get("RegisterInfoBean") != null ? (RegisterInfo)bundle.get("RegisterInfoBean") : new RegisterInfo();
				childNameText.setText(registerInfo.childName);
				// Role "5" labels the member as dad and any other role as mom. The label is
				// appended directly to the child's name, so a child named Ann with role 5 shows
				// Ann followed by the dad label.
				String role = "爸爸";
				if(registerInfo.role.equals("5")){
					role="爸爸";
				}else{
					role="妈妈";
				}
				userNameText.setText(registerInfo.childName + role);
			}
		}
	}

	/**
	 * Each avatar is loaded only when its thumbnail path is non-empty; otherwise the image the
	 * layout already shows is left in place.
	 */
	private void loadAvatars(){
		if(!TextUtils.isEmpty(getAvatarThumb())){
			ImageLoader.display(MelrivikApplication.getInstance().session.photoInfo.thumb,userAvatarImage,R.drawable.m_face);
		}
		if(!TextUtils.isEmpty(getCurrentChildThumb())){
			ImageLoader.display(getCurrentChildThumb(), childAvatarImage, R.drawable.m_face);
		}
	}

	@Override
	protected void initData() {
		findViewById(R.id.f_tv).setOnClickListener(clickListener);
		hintText.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new InviteMemberClickListener(this);

	TextView hintText;
	private ImageView childAvatarImage;
	private ImageView userAvatarImage;
	EditText inviteEdit;
	

	/**
	 * selectedRelation indexes this array, so index 0 is mom and 3 is dad; reordering the array
	 * changes what a stored selection means.
	 */
	static final String[] relations = new String[] {"妈妈","外公","外婆","爸爸","爷爷","奶奶"};
	int selectedRelation = 0;

    /**
     * Builds a new single-choice dialog on every call, pre-selecting defItemIndex. The tapped
     * index is handled by InviteRelationPickListener, which is given this activity.
     */
    final void showRelationPicker(
    		String title
    		,String[] items
    		,int defItemIndex) {
    	new AlertDialog.Builder(this)
        .setTitle(title)
        .setSingleChoiceItems(items, defItemIndex, new InviteRelationPickListener(this))
        .create()
        .show();
    }
    
    /**
     * Confirmation dialog whose OK button runs InviteFinishClickListener with this activity.
     */
    final void showInvitedDialog(){
    	CommonDialog dialog = new CommonDialog(this);
    	dialog.setTitleText("邀请已发送");
    	dialog.setPositiveButton("确定", new InviteFinishClickListener(this));
    	dialog.show();
    }
    
    /**
     * Initialised to empty strings, so the not-logged-in path with no extras still holds non-null
     * values.
     */
    String userId = "";
    String childId = "";
    
    Handler handler = new InviteMemberHandler(this);
}
