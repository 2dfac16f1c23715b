/*
 * Applies school search results on the nearby-school screen's handler, hiding the loading view
 * first for every message. Code 110 shows a list in resultList, 111 toasts an error text and 112 a
 * no-records message; 114 and 115 store area or keyword results and refill the shared schools list
 * before opening the school picker.
 */
package com.melrivik.teacher.model.find.ui;

import android.os.Handler;
import android.os.Message;

import com.melrivik.teacher.model.find.adapter.SchoolListAdapter;
import com.melrivik.teacher.model.find.bean.School;

import java.util.ArrayList;

class SearchNearSchoolHandler extends Handler {

    final SearchNearSchoolActivity activity;

    SearchNearSchoolHandler(SearchNearSchoolActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        activity.hideLoading();
        switch (msg.what) {
            case 110:
                if (msg.obj != null) {
                    // The unchecked cast expects an ArrayList of School for this code; any other
                    // element type fails only later, when an element is used.
                    ArrayList<School> schools = (ArrayList<School>) msg.obj;
                    SchoolListAdapter adapter = new SchoolListAdapter(activity, schools);
                    activity.resultList.setAdapter(adapter);
                }
                break;
            case 111:
                if (msg.obj != null) {
                    activity.showToast((String) msg.obj);
                }
                break;

            case 112:
                activity.showToast("不好意思，没有查询到学校记录");
                break;
            case 114:
                if (msg.obj != null) {
                    ArrayList<School> schools = (ArrayList<School>) msg.obj;
                    if (activity.areaResults == null) {
                        activity.areaResults = new ArrayList<School>();
                    }
                    activity.areaResults.clear();
                    activity.areaResults.addAll(schools);
                    // schools is the list SchoolSelectListener indexes into, so it must hold
                    // exactly the results the picker is about to show.
                    activity.schools.clear();
                    activity.schools.addAll(activity.areaResults);
                    activity.schoolSelector.show(activity.schoolText, activity.schoolIndex);
                }
                break;
            case 115:
                if (msg.obj != null) {
                    ArrayList<School> schools = (ArrayList<School>) msg.obj;
                    if (activity.keywordResults == null) {
                        activity.keywordResults = new ArrayList<School>();
                    }
                    activity.keywordResults.clear();
                    activity.keywordResults.addAll(schools);
                    activity.schools.clear();
                    activity.schools.addAll(activity.keywordResults);
                    // Keyword results anchor the picker on the search input instead of the school
                    // field.
                    activity.schoolSelector.show(activity.searchInput, activity.schoolIndex);
                } else {
                    // A null payload drops earlier keyword results; area results are left as they
                    // were.
                    activity.keywordResults = null;
                }
                break;
        }
    }
}
