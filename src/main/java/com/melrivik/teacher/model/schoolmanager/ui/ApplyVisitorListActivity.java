package com.melrivik.teacher.model.schoolmanager.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.schoolmanager.request.ApplyListCallback;
import com.melrivik.teacher.model.schoolmanager.apply.ApplyAdapter;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Paged list of visit applications. Pull-down reloads from a fresh page and pull-up loads the page
 * after lastPage. Mode 1 is normal and mode 2 is edit.
 */
public class ApplyVisitorListActivity extends BaseFragmentActivity {

	PullToRefreshListView listView;
	ArrayList visitors;
	ApplyAdapter adapter;
	PageInfo lastPage;
	PageInfo currentPage;

	int mode = 1;// 1正常，2编辑

	private Handler handler = new ApplyVisitorHandler(this);

	/**
	 * Called when a request returns no data or an error. On page 1 it ends the pull-down and
	 * reports an empty list. On later pages it ends the pull-up and stops further loading.
	 */
	final void onLoadFailed() {
		if (currentPage.page == 1) {
			listView.finishRefresh();
			showToast("暂无数据");
		} else {
			listView.finishLoadMore();
			listView.setHasMoreData(false);
		}
	}

	/**
	 * The page number is sent as a string, followed by the school id. The result arrives in
	 * ApplyVisitorHandler.
	 */
	final void requestVisitors() {
		new ApplyListCallback(handler).loadApplies(new String[] {
				"" + currentPage.page, getCurrentSchoolId() });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_a_apply_visitor_list);
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.m_a_apply_visitor_listview);
	}

	@Override
	protected void initListeners() {
		setActionBarTitle("入园参观申请");
		showActionButton("编辑", editClickListener);
		visitors = new ArrayList();
		adapter = new ApplyAdapter(this, visitors);
		// currentPage stays null until a refresh callback assigns it, and the handler and
		// onLoadFailed read it. lastPage is the base for the next pull-up.
		lastPage = new PageInfo();
		listView.setLoadMoreEnabled(true);
		ListView lv = listView.getRefreshableView();
		lv.setAdapter(adapter);
		lv.setDividerHeight(0);
		lv.setSelector(R.color.light_translucent);
		// The first load is triggered by starting a pull-down refresh.
		listView.startRefresh(true, 200);
	}

	@Override
	protected void initData() {
		listView.setOnRefreshListener(new ApplyVisitorRefreshListener(this));
	}

	View.OnClickListener editClickListener = new ApplyVisitorClickListener(this);
}
