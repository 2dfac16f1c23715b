/*
 * Hosts ImageGridFragment as the whole content view, and passes activity results to the base
 * class, which hands them on to its fragments.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the tagged fragment, so this check keeps
		// a second copy from being added.
		if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(android.R.id.content, 
				new ImageGridFragment(), "ImageGridActivity");
			fragmentTransaction.commit();
		}
	}

}
