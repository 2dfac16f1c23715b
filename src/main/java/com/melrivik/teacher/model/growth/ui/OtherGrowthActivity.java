/*
 * Shows the growth record list of the child described by the UserInfo passed as PhoneUserBean.
 * initListeners reads that user, titles the screen with the child's name and puts a header with
 * the saved background above a GrowthRecordAdapter over items. It then starts a refresh.
 * loadGrowthList and finishRefresh both read pageState: one to build the request, the other to
 * close the matching gesture. initViews must run before initListeners, because initListeners uses
 * refreshList.
 */
package com.melrivik.teacher.model.growth.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.image.ImageLoader;
import com.melrivik.teacher.util.DateUtils;
import com.melrivik.teacher.im.chatui.model.UserInfo;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.growth.bean.ChildInfo;
import com.melrivik.teacher.model.growth.api.GetOtherGrowupCallback;
import com.melrivik.teacher.model.growth.picker.GrowthRecordAdapter;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class OtherGrowthActivity extends BaseFragmentActivity {
	ChildInfo child;
	View headerView;
	UserInfo user;
	PullToRefreshListView refreshList;
	GrowthRecordAdapter adapter;
	ArrayList items;
	/**
	 * pageState supplies the cursor and page number of each request and decides, in finishRefresh,
	 * which gesture to close.
	 */
	PageInfo pager, pageState;
	private Handler handler = new OtherGrowthHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new OtherItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pub_growth_refresh_list);
	}

	/**
	 * Fills the avatar, name and age views inside parent. It does nothing at all when
	 * getCurrentChild() returns null.
	 */
	void fillHeader(View parent) {
		ImageView headImgView = (ImageView) parent.findViewById(R.id.detail_head);
		if (getCurrentChild() != null) {
			String headImgUrl = child.thumb;
			if (!TextUtils.isEmpty(headImgUrl)) {
				ImageLoader.display(headImgUrl, headImgView, R.drawable.icon_default_head);
			} else {
				headImgView.setImageResource(R.drawable.icon_default_head);
			}

			((TextView) parent.findViewById(R.id.detail_child_name))
					.setText(user.childName);
			// years, months and days since birth
			int[] ages = DateUtils.getAgeParts(child.birth);
			// Each part is appended only when it is positive, so the parts {2, 3, 0} give 2岁3个月
			// and all zeros leave the age empty. A result whose length is not 3 leaves the view
			// unchanged.
			if (ages != null && ages.length == 3) {
				TextView ageView = (TextView) parent
						.findViewById(R.id.detail_child_age);
				StringBuffer sb = new StringBuffer();
				if (ages[0] > 0) {
					sb.append(ages[0]).append("岁");
				}
				if (ages[1] > 0) {
					sb.append(ages[1]).append("个月");
				}
				if (ages[2] > 0) {
					sb.append(ages[2]).append("天");
				}
				ageView.setText(sb.toString());
			}
		}

	}

	final void finishRefresh() {
		// Page 1 ends a pull-down refresh. Any later page ends load-more and marks that there is
		// no more data.
		if (pageState.page == 1) {
			refreshList.finishRefresh();
		} else {
			refreshList.finishLoadMore();
			refreshList.setHasMoreData(false);
		}
	}

	private void loadBackground() {
		String bkgPath = MelrivikApplication.getInstance().getStringPref("parent_growth_bg", "");
		ImageView bkgImg = (ImageView) headerView.findViewById(R.id.detail_bkg);
		if (!TextUtils.isEmpty(bkgPath)) {
			ImageLoader.display("file://" + bkgPath, bkgImg, R.drawable.icon_growth_default);
		} else {
			bkgImg.setImageResource(R.drawable.icon_growth_default);
		}
	}

	final void loadGrowthList() {
		GetOtherGrowupCallback requestRef = new GetOtherGrowupCallback(handler);
		// Requests the list for the user's childId at pageState's cursor and page, with the page
		// sent as text; the response is delivered to handler.
		requestRef.submit(user.childId,
				pageState.cursor, "" + pageState.page);
	}

	@Override
	protected void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);

	}

	@Override
	protected void initListeners() {
		Bundle bundle = getIntent().getExtras();
		user = (UserInfo) bundle.get("PhoneUserBean");
		setActionBarTitle(user.childName + "成长记");
		pager = new PageInfo();
		items = new ArrayList();

		adapter = new GrowthRecordAdapter(this, items);

		refreshList.setLoadMoreEnabled(true);
		ListView listView = refreshList.getRefreshableView();
		headerView = LayoutInflater.from(this).inflate(
				R.layout.layout_refresh_head, null);
		loadBackground();
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(itemClickListener);
		refreshList.setOnRefreshListener(new OtherRefreshListener(this));
		refreshList.startRefresh(true, 200L);
	}

	@Override
	protected void initData() {

	}
}
