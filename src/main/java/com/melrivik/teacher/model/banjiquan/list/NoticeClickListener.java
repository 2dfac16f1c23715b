/*
 * Opens NoticeDetailActivity for a tapped notice, passing the notice under "ArticleInfoBean" and
 * the adapter's type under "type".
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.content.Intent;
import android.view.View;

import com.melrivik.teacher.model.banjiquan.entity.NoticeInfo;
import com.melrivik.teacher.model.banjiquan.ui.NoticeDetailActivity;

class NoticeClickListener implements View.OnClickListener {

    final NoticeAdapter adapter;

    private final NoticeInfo info;

    NoticeClickListener(NoticeAdapter adapter, NoticeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        //打开详情
        Intent openDetailIntent = new Intent(adapter.activity, NoticeDetailActivity.class);
        openDetailIntent.putExtra("ArticleInfoBean", info);
        openDetailIntent.putExtra("type", adapter.type);
        // Started for a result with request code 1103, so the hosting activity's onActivityResult
        // receives the outcome under that code.
        adapter.activity.startActivityForResult(openDetailIntent, 1103);
    }

}
