/*
 * Shows the pending join applications for a class in a pull-to-refresh list. ApplyRefreshListener
 * sets currentRequest and calls loadList, and the reply reaches ApplyBoundHandler, which fills the
 * shared list and tells the adapter. The adapter gets the same class id the request used, so agree
 * and refuse act on that class.
 */
package com.melrivik.teacher.model.teacherbj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.model.teacherbj.apply.ApplyAdapter;
import com.melrivik.teacher.model.teacherbj.request.ApplyListCallback;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 申请加入班级列表
 */
public class ApplyBoundListActivity extends BaseFragmentActivity{


	/**
	 * The page of the request in flight; the handler and onLoadFailed read it to choose between
	 * refresh and load-more handling.
	 */
	PageInfo currentRequest;
	/**
	 * Holds the page of the last successful load; pull-up builds its next request from it.
	 */
	PageInfo requestTemplate;
	
	PullToRefreshListView listView;
	ApplyAdapter adapter;
	ArrayList list;
	

	private int pageIndex = 1;

	private Handler handler = new ApplyBoundHandler(this);

	
	final void onLoadFailed() {

		// A failed later page also turns off loading more; only a successful page-1 load turns it
		// back on.
		if (currentRequest.page == 1) {
			listView.finishRefresh();
		} else {
			listView.finishLoadMore();
			listView.setHasMoreData(false);
		}
		
	}
	
	final void loadList() {
		ApplyListCallback callback = new ApplyListCallback(handler);
		// Role 2 requests with the current class id, role 1 with the selected class id; any other role
		// sends no request.
		if (getUserRole() == 2) {
			callback.execute(getCurrentClassId());
			adapter.setClassId(getCurrentClassId());
		} else if(getUserRole() == 1){
			adapter.setClassId(getSelectedClassId());
			callback.execute(getSelectedClassId());
		}

	}
	
	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.apply_item_list);
	}

	@Override
	protected void initData() {
		
		setActionBarTitle("加入班级申请");
		recordEvent("0003_apply");
		
		// Clears the apply flag for this class, which HomeMenuFragment reads to show its apply
		// dot.
		if(getUserRole() == 2){
			MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds("14", getCurrentClassId()), false);
		}
		
		// No request is sent here; the list stays empty until a refresh runs loadList.
		list = new ArrayList();
		adapter  = new ApplyAdapter(this, list);
		requestTemplate = new PageInfo();
			
		ListView lv = listView.getRefreshableView();
		lv.setAdapter(adapter);
		lv.setDividerHeight(0);
		lv.setSelector(R.drawable.selector_list_item);
		listView.startRefresh(true, 200);
		
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new ApplyRefreshListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banjiquan_apply_list_layout);
	}

}
