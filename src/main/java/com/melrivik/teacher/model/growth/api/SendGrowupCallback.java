/*
 * Posts a new growth record with text, photos and measurements. setValues fills the fields that
 * SendGrowupRequest turns into form data, and submit starts the request. The reply becomes message
 * 110 on status "1", or 111 otherwise, with the server's msg as obj when one came back.
 */
package com.melrivik.teacher.model.growth.api;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;

import java.util.Map;

public class SendGrowupCallback extends BaseCallback {

	private Handler handler;
	String childId;
    String uid;
	String photos;
	String content;
	String height;
	String weight;

	public SendGrowupCallback(Handler h) {
		handler = h;
	}

	@Override
	public void onSuccess(Map msgInfo) {
		String status = getValue("status", msgInfo);
		if ("1".equals(status)) {
			handler.sendEmptyMessage(110);
		} else {
			String msg = getValue("msg", msgInfo);
			Message m = handler.obtainMessage();
			m.what = 111;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		handler.sendEmptyMessage(111);
	}

	/**
	 * Its arguments are unused; setValues must be called first so getParams sees the values.
	 */
	public void submit(String... s) {
		new SendGrowupRequest(this, httpClient).execute();
	}
	
	/**
	 * The argument order puts uid before childId, which differs from the order of the fields.
	 */
	public void setValues(String uid, String childId, String content, String photos, String height, String weight){
		this.childId = childId;
        this.uid = uid;
		this.content = content;
		this.photos = photos;
		this.height = height;
		this.weight = weight;
	}

}
