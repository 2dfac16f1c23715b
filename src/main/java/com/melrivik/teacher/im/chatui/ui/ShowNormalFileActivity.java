/*
 * Shows the file name of a file message, copies the file into the body's local path and opens it
 * with FileUtils. The activity always finishes at the end of onCreate, after opening the file or
 * after reporting a failure.
 */
package com.melrivik.teacher.im.chatui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;
import com.melrivik.teacher.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件消息：把文件取到本地路径，然后打开
 */
public class ShowNormalFileActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_normal_file);
		NormalFileMessageBody body = (NormalFileMessageBody) getIntent().getSerializableExtra("msgbody");
		((TextView) findViewById(R.id.tv_file_name)).setText(body.getFileName());
		File file = new File(body.getLocalUrl());
		try {
			// Creates the missing parent directories so the output stream can create the file.
			file.getParentFile().mkdirs();
			InputStream in = new FileInputStream(body.getRemoteUrl());
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// Copies in 8192-byte chunks until read returns no bytes.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "文件下载失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		FileUtils.openFile(file, this);
		finish();
	}
}
