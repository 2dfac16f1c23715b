/*
 * Paged leave list. initListeners builds items, the adapter and the pull-to-refresh list, then
 * starts a refresh. requestList picks a class or child id by role and asks LeaveListRequest for
 * the page in pager.page. onNoMoreData closes the refresh or load-more state when a page comes
 * back empty. For role 2, setup also stores false in the boolean pref keyed by 15 joined with the
 * current class id.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.LeaveListRequest;
import com.melrivik.teacher.model.banjiquan.list.LeaveRequestAdapter;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class LeaveListActivity extends BaseFragmentActivity {

    PullToRefreshListView listView;
    /**
     * pager.page is read by requestList and onNoMoreData, so pager must be set before either runs.
     */
    PageInfo loadPager, pager;
    LeaveRequestAdapter adapter;
    ArrayList items;
    private Handler handler = new LeaveListHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_common);
    }

    final void onNoMoreData() {
        // An empty first page ends the refresh and shows a toast while keeping the current items.
        // An empty later page switches load-more off.
        if (pager.page == 1) {
            listView.finishRefresh();
            showToast("暂无数据");
        } else {
            listView.finishLoadMore();
            listView.setHasMoreData(false);
        }
    }

    /**
     * Role 3 lists by current child, passing a null classId in the first slot. Role 2 lists by
     * current class id and role 1 by selected class id. Any other role sends no request.
     */
    final void requestList() {
        String classId = null;
        String childId = null;
        if (getUserRole() == 3) {
            childId = getCurrentChildId();
            LeaveListRequest request = new LeaveListRequest(handler);
            // The array order is classId, childId, then page number as a string.
            request.load(new String[]{classId, childId, pager.page + ""});
        } else {
            if (getUserRole() == 2) {
                classId = getCurrentClassId();
                // childId is null for roles 2 and 1, so the list is filtered by class only.
                new LeaveListRequest(handler).load(classId, null, pager.page + "");
            } else if (getUserRole() == 1) {
                classId = getSelectedClassId();
                new LeaveListRequest(handler).load(classId, null, pager.page + "");
            }
        }
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refresh_listview_2);
    }

    @Override
    protected void initListeners() {
        setActionBarTitle("请假列表");
        recordEvent("0003_leavelist");
        // items is handed to the adapter, so rows added to it appear once the adapter is notified.
        items = new ArrayList();
        adapter = new LeaveRequestAdapter(this, items);
        loadPager = new PageInfo();
        listView.setLoadMoreEnabled(true);
        ListView lv = listView.getRefreshableView();
        lv.setAdapter(adapter);
        lv.setDividerHeight(0);
        lv.setSelector(R.color.light_translucent);
        listView.startRefresh(true, 200L);
        if (getUserRole() == 2) {
            // The key is the fixed 15 joined with getCurrentClassId(). It is written only for role
            // 2, and only when this screen is set up.
            MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds("15", getCurrentClassId()), false);
        }
    }

    @Override
    protected void initData() {
        // The refresh listener receives this activity so it can call requestList and read the
        // pagers.
        listView.setOnRefreshListener(new LeaveListRefreshListener(this));
    }

}
