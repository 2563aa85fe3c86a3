/*
 * Exercises the SDK's HTTP layer through HTTPServer.getInstance().doRequest: a form post to the
 * local backend, a post the backend refuses, and a download from an in-process HttpServer. Each
 * request's handler appends its BaseResponse to one shared list, and send idles until exactly one
 * response is there, so the list is cleared between requests.
 */
package com.prisatra.sdk.gamesdk.net;

import static org.junit.Assert.assertEquals;

import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {
	/**
	 * Written on the handler's thread and read on the test thread, so both sides lock on the list
	 * itself.
	 */
	final List<BaseResponse> responses = new ArrayList<BaseResponse>();

	void post(PostRequest request) {
		// Posts always go to Constants.BASE_URL.
		send(request.setHost(Constants.BASE_URL));
	}

	void send(HttpRequest request) {
		HTTPServer.getInstance().doRequest(request);
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (responses) {
					// Equality with one means the list must be empty before each request or the
					// wait cannot end.
					return responses.size() == 1;
				}
			}
		}, 10000);
	}

	HttpResponseHandler<BaseResponse> handler() {
		return new HttpResponseHandler<BaseResponse>() {
			public void onResponse(BaseResponse response) {
				synchronized (responses) {
					responses.add(response);
				}
			}
		};
	}

	@Test
	public void bodiesAreFormEncodedAndOutcomesCarryTheStatus() throws Exception {
		StandInServer.start();
		GameBackend.clearReceived();
		HttpResponseHandler<BaseResponse> handler = handler();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", "jz-demo");
		// Space, ampersand, equals sign and non-ASCII text all have to survive form encoding and
		// come back equal in the backend's decoded copy.
		params.put("gameAccountId", "a b&c=红包");
		post(new PostRequest(handler).setPath("/gamecenterloading").setParams(params));
		assertEquals(200, responses.get(0).code);
		assertEquals("0", new JSONObject(responses.get(0).msg).getString("code"));
		JSONObject sent = GameBackend.received("/gamecenterloading").get(0);
		assertEquals("a b&c=红包", sent.getString("gameAccountId"));
		assertEquals("jz-demo", sent.getString("appId"));

		responses.clear();
		// setBody sends a ready-made form string; for an appId the backend refuses, the response
		// has code 403 and an empty msg.
		post(new PostRequest(handler).setPath("/gamecenterloaded").setBody("appId=nobody&gameId=1004"));
		assertEquals(403, responses.get(0).code);
		assertEquals("", responses.get(0).msg);
		assertEquals("nobody", GameBackend.received("/gamecenterloaded").get(0).getString("appId"));
	}

	@Test
	public void aStreamedDownloadIsWrittenAndTheCallersHeadersAreSent() throws Exception {
		final List<String> clients = new ArrayList<String>();
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		files.createContext("/icon.png", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				clients.add(exchange.getRequestHeaders().getFirst("X-Client"));
				// Streamed: no Content-Length.
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(new byte[] {1, 2, 3});
				exchange.close();
			}
		});
		files.start();
		String direct = System.getProperty("http.nonProxyHosts");
		System.setProperty("http.nonProxyHosts", "127.0.0.1");
		File folder = Files.createTempDirectory("download").toFile();
		try {
			DownLoadRequest request = new DownLoadRequest(handler()).setHost("http://127.0.0.1:" + files.getAddress().getPort())
					.setPath("/icon.png").setTargetFilePath(folder.getPath()).setDownloadRequest(true);
			// headerInfo entries go out as request headers, and the handler records X-Client so
			// the test can check it.
			request.headerInfo.put("X-Client", "jz-demo");
			send(request);
		} finally {
			System.setProperty("http.nonProxyHosts", direct == null ? "" : direct);
			files.stop(0);
		}
		assertEquals(HTTPConstants.HTTP_SUCCESS, responses.get(0).msg);
		// The three bytes land in temp.png inside the target folder, and msg carries HTTP_SUCCESS
		// rather than a body.
		assertEquals(3, new File(folder, "temp.png").length());
		assertEquals("[jz-demo]", clients.toString());
	}
}
