/*
 * Base Fragment that logs each lifecycle step through Logger, using the fragment's toString as the
 * tag. In onCreate it keeps the host as a BaseFragmentActivity, plus a LayoutInflater built from
 * it, for subclasses to use.
 */
package com.melrivik.teacher.model;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.melrivik.teacher.util.Logger;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment {
	public LayoutInflater inflater;
	public BaseFragmentActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.log(this.toString(), "====onAttach()===");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BaseFragmentActivity or this cast throws ClassCastException. Both
		// activity and inflater stay null until onCreate has run.
		activity = (BaseFragmentActivity) getActivity();
		inflater = LayoutInflater.from(activity);
		Logger.log(this.toString(), "====onCreate()===");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(this.toString(), "====onResume()===");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log(this.toString(), "====onPause()===");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.log(this.toString(), "====onStop()===");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.log(this.toString(), "====onDestroy()===");
	}
}
