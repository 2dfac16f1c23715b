// Stand-in for the Umeng feedback SDK's agent, known here only by its obfuscated name
// (com.umeng.fb.c_2): c() syncs the conversation, f() opens the feedback form. The form is a
// dialog; what the user sends is kept on the device (getSent()).
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

	private static final List<String> sent = new ArrayList<String>();

	private final Context context;

	public c_2(Context context) {
		this.context = context;
	}

	/** Nothing to sync without a feedback server. */
	public void c() {
	}

	public void f() {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见和建议");
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						if (text.length() > 0) {
							synchronized (sent) {
								sent.add(text);
							}
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The feedback texts sent so far, oldest first. */
	public static List<String> getSent() {
		synchronized (sent) {
			return new ArrayList<String>(sent);
		}
	}
}
