/*
 * Template for one request: subclasses supply the URL pieces and the parameter list. execute joins
 * base URL and action by plain concatenation, so any separator must be inside one of them.
 */
package com.melrivik.teacher.net;

import com.base.net.http.api.client.HttpClient2;

import java.util.List;

/**
 * One server action: a form POST of getParams() to getBaseUrl() + getAction(); the reply goes to
 * the callback that owns the client.
 */
public abstract class ApiRequest {

	private final HttpClient2 httpClient;

	public ApiRequest(HttpClient2 httpClient) {
		this.httpClient = httpClient;
	}

	public abstract String getBaseUrl();

	public abstract String getAction();

	public abstract List getParams();

	public void execute() {
		httpClient.post(getBaseUrl() + getAction(), getParams());
	}
}
