/*
 * Turns the version-check reply into Handler messages for UpdateHandler. Status "1" sends what 125
 * with a VersionInfo built from the msg entry as obj. Any other status sends what 126 with the msg
 * text, and a transport failure sends an empty 126.
 */
package com.melrivik.teacher.model.my.request;

import android.os.Handler;
import android.os.Message;

import com.base.net.http.api.callback.BaseCallback;
import com.melrivik.teacher.model.my.version.VersionInfo;

import java.util.Map;

public class GetVersionCallback extends BaseCallback{
 
	private Handler handler;
	public GetVersionCallback(Handler handler){
		this.handler = handler;
	}
	
	@Override
	public void onFailure(int statusCode, String errorInfo) {
		handler.sendEmptyMessage(126);
	}

	@Override
	public void onSuccess(Map map) {
		String state = getString("status",map);
		if("1".equals(state)){
			// parse returns null when there is no map under msg, so a 125 message can carry a null
			// obj; UpdateHandler treats that as already up to date.
			VersionInfo info = VersionInfo.parse("msg",map);
			Message msg = handler.obtainMessage();
			msg.obj = info;
			msg.what = 125;
			handler.sendMessage(msg);
		}else{
			String msg = getString("msg",map);
			Message m = handler.obtainMessage();
			m.what = 126;
			m.obj = msg;
			handler.sendMessage(m);
		}
	}
	
	public void submit(String... args){
		GetVersionRequest request = new GetVersionRequest(this, httpClient);
		request.execute();
	}
}
