/*
 * Fragment with three school-related entries, found by the ids nearbySchool, comment and visit,
 * that all share one FindEntryClickListener created as a field initializer. onCreate and
 * onActivityResult add nothing beyond the superclass.
 */
package com.melrivik.teacher.model.find.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragment;

public class SchoolOptionsFragment extends BaseFragment {
	
	View.OnClickListener clickListener = new FindEntryClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflates through the inherited inflater, not the parameter. attachToRoot is false
		// because the fragment manager attaches the returned view.
		View view = this.inflater.inflate(R.layout.fragment_school_options,container, false);
		// findViewById searches only the freshly inflated view, so these ids must exist in
		// fragment_school_options or setOnClickListener below throws a NullPointerException.
		View nearbySchoolItem = view.findViewById(R.id.nearbySchool);
		View schoolCommentItem = view.findViewById(R.id.comment);	
		View visitItem = view.findViewById(R.id.visit);
		
		nearbySchoolItem.setOnClickListener(clickListener);
		schoolCommentItem.setOnClickListener(clickListener);
		visitItem.setOnClickListener(clickListener);
		
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
