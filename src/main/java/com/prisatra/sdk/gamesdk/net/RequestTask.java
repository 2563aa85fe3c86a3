package com.prisatra.sdk.gamesdk.net;

import java.net.HttpURLConnection;

/**
 * Sends one request on its own connection and hands the status and body to the request.
 */
class RequestTask implements Runnable {
	final HttpRequest request;

	RequestTask(HttpRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		RequestConnection connection = new RequestConnection(request);
		String body = connection.doRequest(request);
		int code = connection.getResponseCode();
		connection.close();
		if (code == HttpURLConnection.HTTP_OK) {
			request.onRequestSuccess(code, body);
		} else {
			request.onRequestFailure(code, body);
		}
	}
}
