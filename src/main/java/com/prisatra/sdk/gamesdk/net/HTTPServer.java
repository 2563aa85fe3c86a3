package com.prisatra.sdk.gamesdk.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's requests off the main thread, one connection each; the request's handler hears the outcome on
 * that worker thread.
 */
public class HTTPServer {
	private static HTTPServer instance;
	private final ExecutorService workers = Executors.newCachedThreadPool();

	public static synchronized HTTPServer getInstance() {
		if (instance == null) {
			instance = new HTTPServer();
		}
		return instance;
	}

	public void doRequest(HttpRequest request) {
		workers.execute(new RequestTask(request));
	}
}
