/*
 * Click handler for one school row that opens SchoolDetailActivity with the row's School under the
 * "SchoolDetailBean" extra, the key SchoolDetailActivity and MapActivity read.
 */
package com.melrivik.teacher.model.find.adapter;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.model.find.ui.SchoolDetailActivity;

import java.io.Serializable;

final class SchoolItemClickListener implements android.view.View.OnClickListener {

	final SchoolListAdapter adapter;
	private final int position;
	SchoolItemClickListener(SchoolListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		Intent targetIntent = new Intent(adapter.activity,SchoolDetailActivity.class);
		// The item is looked up at click time from the adapter's current list, and it must be
		// Serializable or the cast throws.
		targetIntent.putExtra("SchoolDetailBean", (Serializable)adapter.items.get(position));
		adapter.activity.startActivity(targetIntent);
	}

}
