/*
 * post starts a new thread on each call, sends a UTF-8 form POST through HttpManager's shared
 * client, reads the whole body, and parses a 200 reply with ResponseData.parse. Every outcome is
 * posted to the main looper, so the callback's methods never run on the worker thread.
 */
package com.base.net.http.api.client;

import android.os.Handler;
import android.os.Looper;

import com.base.net.http.HttpManager;
import com.base.net.http.api.callback.BaseCallback;
import com.base.net.http.api.data.ResponseData;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import java.util.List;
import java.util.Map;

/**
 * Sends the requests of one callback with the shared client of HttpManager and hands the
 * reply to that callback on the main thread.
 */
public class HttpClient2 {

	private final BaseCallback callback;

	public HttpClient2(BaseCallback callback) {
		this.callback = callback;
	}

	public HttpClient getHttpClient() {
		return HttpManager.getInstance().getHttpClient();
	}

	/**
	 * Posts the form to url on a background thread.
	 */
	public void post(final String url, final List params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpPost post = new HttpPost(url);
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					HttpResponse response = getHttpClient().execute(post);
					int code = response.getStatusLine().getStatusCode();
					// The body is read even when the status fails, which consumes the entity and
					// returns the pooled connection.
					String body = EntityUtils.toString(response.getEntity(), "UTF-8");
					// Only exactly 200 counts as success; for example 201 or 204 goes to onFailure
					// with the status code and reason phrase.
					if (code != 200) {
						deliverFailure(code, response.getStatusLine().getReasonPhrase());
						return;
					}
					deliverSuccess(ResponseData.parse(body));
				} catch (Exception e) {
					// Code -1 marks any thrown error: a connect or TLS failure, a bad encoding, or
					// a body that isn't a JSON object. A null message becomes the text "null".
					deliverFailure(-1, String.valueOf(e.getMessage()));
				}
			}
		}).start();
	}

	private void deliverSuccess(final Map map) {
		// A new Handler on the main looper is made each time, so the calling thread doesn't
		// matter.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(map);
			}
		});
	}

	private void deliverFailure(final int code, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(code, msg);
			}
		});
	}
}
