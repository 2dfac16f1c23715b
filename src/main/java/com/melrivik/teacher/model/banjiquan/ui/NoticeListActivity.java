/*
 * Paged list for several notice-like types selected by the type extra. initListeners sets the
 * title and the analytics event, shows a publish action for the role allowed to post, and stores a
 * false pref flag for role 2 on some types. It then creates the adapter and starts a refresh.
 * requestList maps type and role to school, class and child ids and sends a ListRequest built
 * around handler for pager.page. onNoMoreData either clears the list or stops paging, and a
 * RESULT_OK for request codes 1101 or 1103 triggers a new refresh.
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
import com.melrivik.teacher.model.banjiquan.list.NoticeAdapter;
import com.melrivik.teacher.model.receiver.IdUtils;
import com.melrivik.teacher.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class NoticeListActivity extends BaseFragmentActivity {

    PullToRefreshListView listView;
    /**
     * Shared with NoticeAdapter. onNoMoreData clears it in place, so the adapter keeps the same
     * list object.
     */
    ArrayList items;
    NoticeAdapter adapter;
    /**
     * pager.page is read by requestList and onNoMoreData, so pager must be set before either runs.
     */
    PageInfo loadPager, pager;
    String type;// 5 园区通知, 6 班级通知, 7 作业, 9 食谱, 8 课程表, 11 园区动态, 12 园区活动
    private Handler handler = new NoticeListHandler(this);
    private View.OnClickListener clickListener = new NoticeListClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_common);
    }

    final void onNoMoreData() {
        if (pager.page == 1) {
            // An empty first page (e.g. after the last notice was deleted) empties the list.
            items.clear();
            // Notifying right after the clear stops the adapter from still showing the removed
            // rows.
            adapter.notifyDataSetChanged();
            listView.finishRefresh();
            showToast("暂无数据");
        } else {
            // Later empty pages keep the rows already loaded and switch load-more off.
            listView.finishLoadMore();
            listView.setHasMoreData(false);
        }
    }

    /**
     * Builds the request fields from type and role. Role 3 reads from the current child's class or
     * identity. Role 2 reads from the current class and school. Role 1 reads from the selected
     * class and current school. Unmatched combinations leave the fields null.
     */
    final void requestList() {
        String schoolId = null;
        String classId = null;
        String childId = null;
        // Type 6 sends a class id only. Role 3 takes the class of the current child.
        if ("6".equals(type)) {
            if (getUserRole() == 3) {
                classId = getCurrentChildClassId();
            } else if (getUserRole() == 2) {
                classId = getCurrentClassId();
            } else if (getUserRole() == 1) {
                classId = getSelectedClassId();
            }
        } else if ("5".equals(type)) {
            if (getUserRole() == 1) {
                schoolId = getCurrentSchoolId();
            } else if (getUserRole() == 2) {
                schoolId = getSchoolId();
            }
        } else if ("7".equals(type)) {
            if (getUserRole() == 3) {
                classId = getCurrentChildClassId();
                // Only homework sends childId, holding the current child, and only for
                // role 3.
                childId = getCurrentChildId();
            } else if (getUserRole() == 2) {
                classId = getCurrentClassId();
            } else if (getUserRole() == 1) {
                classId = getSelectedClassId();
            }
        } else if ("9".equals(type) || "8".equals(type)) {
            if (getUserRole() == 3) {
                // When getCurrentChild() is null, schoolId and classId stay null for role 3
                // and the request still goes out.
                if (getCurrentChild() != null) {
                    // For role 3 the school id comes from the child object, but the class id comes
                    // from getCurrentChildClassId().
                    schoolId = getCurrentChild().schoolId;
                    classId = getCurrentChildClassId();
                }
            } else if (getUserRole() == 2) {
                schoolId = getSchoolId();
                classId = getCurrentClassId();
            } else if (getUserRole() == 1) {
                schoolId = getCurrentSchoolId();
                classId = getSelectedClassId();
            }
        } else if ("11".equals(type) || "12".equals(type)) {
            if (getUserRole() == 3) {
                if (getCurrentChild() != null) {
                    schoolId = getCurrentChild().schoolId;
                }
            } else if (getUserRole() == 2) {
                schoolId = getSchoolId();
            } else if (getUserRole() == 1) {
                schoolId = getCurrentSchoolId();
            }
        }
        // A type outside the listed values leaves every id null, and the request is still sent.
        ListRequest request = new ListRequest(handler);
        // The argument order is schoolId, classId, type, childId, page as a string. It matches the
        // call in BanjiPhotosListActivity, which passes a null extra.
        request.load(schoolId, classId, type, childId, pager.page + "");
        request.execute();
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refresh_listview_2);
    }

    @Override
    protected void initListeners() {
        // A null or unlisted type skips every branch below, so there is no title, action or event,
        // yet the list still loads with that type.
        type = getIntent().getStringExtra("type");
        if ("5".equals(type)) {
            setActionBarTitle("园区通知");
            if (getUserRole() == 1) {
                showActionButton("发通知", clickListener);
            }
            // For role 2 on types 5 and 11, this stores false in the boolean pref keyed by type
            // joined with getSchoolId(). Type 12 has no such step.
            if (getUserRole() == 2) {
                MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds(type, getSchoolId()), false);
            }
            recordEvent("0004_schoolnotice");
        } else if ("6".equals(type)) {
            setActionBarTitle("班级通知");
            if (getUserRole() == 2) {
                showActionButton("发通知", clickListener);
            }
            recordEvent("0003_noticelist");
        } else if ("7".equals(type)) {
            setActionBarTitle("作业");
            if (getUserRole() == 2) {
                showActionButton("发作业", clickListener);
            }
            recordEvent("0003_homework");
        } else if ("9".equals(type)) {
            setActionBarTitle("食谱");
            if (getUserRole() == 2) {
                showActionButton("发食谱", clickListener);
            }
            recordEvent("0003_food");
        } else if ("8".equals(type)) {
            setActionBarTitle("课程表");
            if (getUserRole() == 2) {
                showActionButton("发课程表", clickListener);
            }
            recordEvent("0003_lesson");
        } else if ("11".equals(type)) {
            setActionBarTitle("园区动态");
            if (getUserRole() == 1) {
                showActionButton("发动态", clickListener);
            }
            if (getUserRole() == 2) {
                MelrivikApplication.getInstance().putBooleanPref(IdUtils.joinIds(type, getSchoolId()), false);
            }
            recordEvent("0007_dynamic");
        } else if ("12".equals(type)) {
            setActionBarTitle("园区活动");
            if (getUserRole() == 1) {
                showActionButton("发活动", clickListener);
            }
            recordEvent("0007_activity");
        }
        // items is handed to the adapter, so rows added to it appear once the adapter is notified.
        items = new ArrayList();
        adapter = new NoticeAdapter(this, items, type);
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
        // The refresh listener receives this activity so it can call requestList and read the
        // pagers.
        listView.setOnRefreshListener(new NoticeListRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1101 and 1103 with RESULT_OK reload. A cancelled result, or any other code, keeps
        // the current list.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1101 || requestCode == 1103)) {
            listView.startRefresh(true, 200L);
        }
    }
}
