/*
 * Shows one grade's classes, which SchoolClassFragment.openClassList passes under the extra
 * "ClassInfoBeanList", as a list backed by BanjiListAdapter. The list is read before the adapter
 * is attached, since the adapter reads classList for every count and row.
 */
package com.melrivik.teacher.model.schoolclass.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.model.BaseFragmentActivity;

import java.util.ArrayList;

public class BanjiListActivity extends BaseFragmentActivity {
	
	/**
	 * Raw list of ClassInfo that the adapter and row listeners read directly.
	 */
	ArrayList classList;
	private ListView listView;
	
	@Override
	protected void initViews() {
		listView = (ListView)findViewById(R.id.listView);
	}
	
	@Override
	protected void initListeners() {
		setActionBarTitle("班级圈");
		Bundle b = getIntent().getExtras();
		classList = (ArrayList)b.get("ClassInfoBeanList");
		listView.setAdapter(new BanjiListAdapter(this));
	}
	
	@Override
	protected void initData() {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banji_list);
	}
}
