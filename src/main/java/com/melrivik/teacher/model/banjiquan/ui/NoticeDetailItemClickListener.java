package com.melrivik.teacher.model.banjiquan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melrivik.teacher.model.banjiquan.entity.HomeworkChild;

class NoticeDetailItemClickListener implements AdapterView.OnItemClickListener 
{

	final NoticeDetailActivity activity;
	
	NoticeDetailItemClickListener(NoticeDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity, HomeworkDetailActivity.class);
		// pos indexes article.seeList directly, the list the grid adapter shows, so rows and
		// children line up one-to-one. article must already be loaded.
		intent.putExtra("article_id", activity.article.noticeId);
		intent.putExtra("child_id", ((HomeworkChild)activity.article.seeList.get(pos)).childId);
		activity.startActivity(intent);
	}

}
