/*
 * Lets the user replace their avatar from the album or camera. onCreate builds an
 * UncroppedPhotoPicker tied to HeadPicPhotoCallback, and HeadPicClickListener asks it to pick or
 * take a photo. Results come back through onActivityResult into the picker, the callback uploads
 * the file, and HeadPicHandler passes the upload's JSON to applyPhotoInfo. That method stores the
 * new thumb and photo in the session and redraws the avatar, which the profile and settings
 * screens read on their next resume.
 */
package com.melrivik.teacher.model.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.Photo;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.picker.PhotoCallback;
import com.melrivik.teacher.model.growth.picker.UncroppedPhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class SetHeadPicActivity extends BaseFragmentActivity {
	private ImageView avatarView;
	
	/**
	 * Shared with HeadPicPhotoCallback, whose ImageUploader posts its results here.
	 */
	Handler handler = new HeadPicHandler(this);
	
	private View.OnClickListener clickListener = new HeadPicClickListener(this);
	
	/**
	 * Created in onCreate, and onActivityResult forwards to it, so it must exist before any result
	 * arrives.
	 */
	UncroppedPhotoPicker photoPicker;
	
	PhotoCallback photoCallback = new HeadPicPhotoCallback(this);
	
	/**
	 * Expects JSON with "thumb" and "photo" strings, for example
	 * {"thumb":"t.jpg","photo":"p.jpg"}. A missing key throws JSONException, which is printed and
	 * leaves the session and avatar unchanged.
	 */
	void applyPhotoInfo(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String thumb = json.getString("thumb");
			String photo = json.getString("photo");
			
			Photo ph = new Photo();
			ph.thumb = thumb;
			ph.photo = photo;
			
			// With no session, the parsed photo is dropped and the avatar is not redrawn.
			if(MelrivikApplication.getInstance().session != null) {
				MelrivikApplication.getInstance().session.photoInfo = ph;
				loadAvatar();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws only when getAvatarThumb() is non-empty. In that case session and session.photoInfo must be
	 * non-null.
	 */
	private void loadAvatar() {
		if(!TextUtils.isEmpty(getAvatarThumb())) {
			ImageLoader.display(MelrivikApplication.getInstance().session.photoInfo.thumb, avatarView, R.drawable.bg_default_avatar);
		}
	}

	@Override
	protected void initViews() {
		avatarView = (ImageView) findViewById(R.id.userLogo_img);
	}

	@Override
	protected void initListeners() {
		recordEvent("0005_icon");
		setActionBarTitle("头像设置");
		
		loadAvatar();
		((TextView) findViewById(R.id.userName_text)).setText(getUserName());
	}

	@Override
	protected void initData() {
		findViewById(R.id.album_btn).setOnClickListener(clickListener);
		findViewById(R.id.camera_btn).setOnClickListener(clickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The superclass sees the result first. The picker then receives every result, whatever
		// its request code.
		photoPicker.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_head_layout);
		
		// Built after setContentView. photoCallback is already set because field initializers run
		// before onCreate.
		photoPicker = new UncroppedPhotoPicker(this, photoCallback);
	}
}
