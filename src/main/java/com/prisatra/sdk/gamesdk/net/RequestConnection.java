package com.prisatra.sdk.gamesdk.net;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The connection BaseConnection works on: opened once for the request's URL, with output on for a body.
 */
class RequestConnection extends BaseConnection {
	final HttpRequest request;
	HttpURLConnection connection;
	boolean opened;

	RequestConnection(HttpRequest request) {
		this.request = request;
	}

	@Override
	protected HttpURLConnection getURLConnection() {
		if (!opened) {
			opened = true;
			try {
				connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
				connection.setDoOutput(request.data != null);
			} catch (Exception e) {
				connection = null;
			}
		}
		return connection;
	}

	void close() {
		if (connection != null) {
			connection.disconnect();
		}
	}
}
