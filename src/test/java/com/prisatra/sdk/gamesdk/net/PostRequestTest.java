package com.prisatra.sdk.gamesdk.net;

import static org.junit.Assert.assertEquals;

import com.norlaro.android.weather.run.Screens;
import com.prisatra.sdk.gamesdk.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {
	final List<BaseResponse> responses = new ArrayList<BaseResponse>();

	void post(PostRequest request) {
		HTTPServer.getInstance().doRequest(request.setHost(Constants.BASE_URL));
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (responses) {
					return responses.size() == 1;
				}
			}
		}, 10000);
	}

	@Test
	public void bodiesAreFormEncodedAndOutcomesCarryTheStatus() throws Exception {
		StandInServer.start();
		GameBackend.clearReceived();
		HttpResponseHandler<BaseResponse> handler = new HttpResponseHandler<BaseResponse>() {
			public void onResponse(BaseResponse response) {
				synchronized (responses) {
					responses.add(response);
				}
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", "jz-demo");
		params.put("gameAccountId", "a b&c=红包");
		post(new PostRequest(handler).setPath("/gamecenterloading").setParams(params));
		assertEquals(200, responses.get(0).code);
		assertEquals("0", new JSONObject(responses.get(0).msg).getString("code"));
		JSONObject sent = GameBackend.received("/gamecenterloading").get(0);
		assertEquals("a b&c=红包", sent.getString("gameAccountId"));
		assertEquals("jz-demo", sent.getString("appId"));

		responses.clear();
		post(new PostRequest(handler).setPath("/gamecenterloaded").setBody("appId=nobody&gameId=1004"));
		assertEquals(403, responses.get(0).code);
		assertEquals("", responses.get(0).msg);
		assertEquals("nobody", GameBackend.received("/gamecenterloaded").get(0).getString("appId"));
	}
}
