/*
 * Paged album list. The type extra chooses the title, the analytics event and whether a publish
 * action appears. requestList turns type and user role into school and class ids for a ListRequest
 * built around handler. Loading is driven by the pull-to-refresh view through
 * BanjiPhotosRefreshListener, and items is the list that GrowthRecordAdapter renders. pager.page
 * is read both when requesting and in onNoMoreData, so pager must be set before either runs. A
 * successful result for request code 1102 starts a new refresh.
 */
package com.melrivik.teacher.model.banjiquan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.R;
import com.melrivik.teacher.adapter.PageInfo;
import com.melrivik.teacher.model.BaseFragmentActivity;
import com.melrivik.teacher.model.banjiquan.request.ListRequest;
import com.melrivik.teacher.model.banjiquan.list.GrowthRecordAdapter;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class BanjiPhotosListActivity extends BaseFragmentActivity {

    /**
     * Only the values "13" and "10" are recognised. Any other value, or null, leaves the title
     * unset and sends null ids.
     */
    String type;// 10,班级相册 13,园区相册
    PullToRefreshListView listView;
    ArrayList items;
    GrowthRecordAdapter adapter;
    /**
     * loadPager is created in initListeners. pager supplies the page number for each request and
     * for the empty-result check.
     */
    PageInfo loadPager, pager;
    private Handler handler = new BanjiPhotosHandler(this);
    private View.OnClickListener clickListener = new BanjiPhotosClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_common);
    }

    final void onNoMoreData() {
        // An empty first page ends the pull-down refresh and shows a toast without clearing items.
        // An empty later page ends load-more and switches it off, so the rows already loaded stay.
        if (pager.page == 1) {
            listView.finishRefresh();
            showToast("暂无数据");
        } else {
            listView.finishLoadMore();
            listView.setHasMoreData(false);
        }
    }

    final void requestList() {
        String schoolId = null;
        String classId = null;
        // Type 13 sends a school id only. Roles other than 1 and 2 send null for both ids.
        if ("13".equals(type)) {
            if (getUserRole() == 1) {
                schoolId = getCurrentSchoolId();
            } else if (getUserRole() == 2) {
                schoolId = getSchoolId();
            }
        } else if ("10".equals(type)) {
            if (getUserRole() == 3) {
                schoolId = getCurrentChildSchoolId();
                classId = getCurrentChildClassId();
            } else if (getUserRole() == 2) {
                classId = getCurrentClassId();
                schoolId = getSchoolId();
            } else if (getUserRole() == 1) {
                // For role 1 on type 10, classId is filled from getSelectedClassId().
                classId = getSelectedClassId();
                schoolId = getCurrentSchoolId();
            }
        }
        ListRequest request = new ListRequest(handler);
        // The page goes out as a decimal string. For example, page 2 becomes "2". The fourth
        // argument is null for albums.
        request.load(schoolId, classId, type, null, pager.page + "");
        request.execute();
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refresh_listview_2);
    }

    @Override
    protected void initListeners() {
        // A missing extra leaves type null. No branch matches, yet the list is still built and
        // refreshed with that null type.
        type = getIntent().getStringExtra("type");
        if ("13".equals(type)) {
            setActionBarTitle("园区相册");
            recordEvent("0003_photo");
            if (getUserRole() == 1)
                showActionButton("发布相册", clickListener);
            // For role 2 on type 13, this stores false in the boolean pref keyed by type joined
            // with getSchoolId().
            if (getUserRole() == 2) {
                MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds(type, getSchoolId()), false);
            }
        } else if ("10".equals(type)) {
            recordEvent("0003_photo");
            setActionBarTitle("班级相册");
            if (getUserRole() == 2)
                showActionButton("发布相册", clickListener);
        }
        // items is handed to the adapter, so rows added to it appear once the adapter is notified.
        items = new ArrayList();
        adapter = new GrowthRecordAdapter(this, items, type);
        loadPager = new PageInfo();
        listView.setLoadMoreEnabled(true);
        ListView lv = listView.getRefreshableView();
        lv.setAdapter(adapter);
        lv.setDividerHeight(0);
        lv.setSelector(R.color.light_translucent);
        // Starts the first refresh with a 200 ms delay.
        listView.startRefresh(true, 200L);
    }

    @Override
    protected void initData() {
        listView.setOnRefreshListener(new BanjiPhotosRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1102 with RESULT_OK reloads. A cancelled result, or any other code,
        // leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1102) {
            listView.startRefresh(true, 200L);
        }
    }
}
