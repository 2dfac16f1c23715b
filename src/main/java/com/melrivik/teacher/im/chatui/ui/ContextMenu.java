/*
 * Asks which action to take on one message; only delete returns a result, and leaving by back
 * keeps the default RESULT_CANCELED, so ChatActivity removes nothing.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melrivik.teacher.R;

/**
 * 消息的长按菜单（"position"，"type"）：选"删除"时带"position"返回RESULT_OK
 */
public class ContextMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu);
	}

	public void delete(View view) {
		// Echoes the "position" it was opened with, or -1 if none was given.
		setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
		finish();
	}
}
