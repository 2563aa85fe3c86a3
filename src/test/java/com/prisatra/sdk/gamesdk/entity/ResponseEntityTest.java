/*
 * Feeds init and verify reply JSON to ResponseEntity and checks both the parsed fields and what
 * createEntity writes to Constants.TOKEN and Store. The four createEntity calls in turn show how
 * close-game ad data overwrites or clears stored values, while the choose-ad list survives replies
 * that leave it out.
 */
package com.prisatra.sdk.gamesdk.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.prisatra.sdk.gamesdk.Constants;
import com.prisatra.sdk.gamesdk.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseEntityTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void initReplyFillsTheEntityTheTokenAndTheStore() throws Exception {
		// code comes as text and gameId as text yet both parse to ints, gameUrl is trimmed, and a
		// one-element closeGameAdInfoes list stores that element.
		ResponseEntity entity = ResponseEntity.createEntity(app, new JSONObject("{\"code\":\"0\",\"data\":{\"gameId\":\"1004\","
				+ "\"gameType\":1,\"gameUrl\":\" https://g.example/l.html \",\"gameName\":\"中心\",\"token\":\"t1\","
				+ "\"closeGameAdInfoes\":[{\"adSource\":\"1\",\"adUrl\":\"u\"}],\"closeGameCenterAdInfoes\":{\"adSource\":2},"
				+ "\"adInfoes\":[{\"advertiserId\":\"1\",\"adType\":\"3\"}]}}"));
		assertEquals(0, entity.code);
		assertEquals(1004, entity.gameId);
		assertEquals("https://g.example/l.html", entity.gameUrl);
		assertEquals("t1", Constants.TOKEN);
		assertEquals(1, Store.getAdSource(app));
		assertEquals("u", new JSONObject(Store.getAdInfos(app)).getString("adUrl"));
		assertEquals(2, Store.getGameCenterAdSource(app));
		assertEquals("[{\"advertiserId\":\"1\",\"adType\":\"3\"}]", Store.getChooseAdInfos(app));

		// closeGameAdInfoes as an object with adSource 0 sets source 0 and empties the stored ad
		// info; adInfoes is absent, so the choose list stays as before.
		ResponseEntity.createEntity(app, new JSONObject("{\"code\":0,\"data\":{\"token\":\"t2\",\"closeGameAdInfoes\":{\"adSource\":0}}}"));
		assertEquals(0, Store.getAdSource(app));
		assertEquals("", Store.getAdInfos(app));
		assertEquals("[{\"advertiserId\":\"1\",\"adType\":\"3\"}]", Store.getChooseAdInfos(app));

		// An object without adSource sets the source to -1.
		ResponseEntity.createEntity(app, new JSONObject("{\"code\":0,\"data\":{\"closeGameAdInfoes\":{}}}"));
		assertEquals(-1, Store.getAdSource(app));
		// An empty close-game list leaves no ad source, and the rest of the reply is still read.
		ResponseEntity.createEntity(app, new JSONObject("{\"code\":0,\"data\":{\"closeGameAdInfoes\":[],\"closeGameCenterAdInfoes\":{\"adSource\":1}}}"));
		assertEquals(-1, Store.getAdSource(app));
		assertEquals(1, Store.getGameCenterAdSource(app));
		// A reply with no code yields -1; createVerifyEntity takes only the JSON and reads its
		// code as given.
		assertEquals(-1, ResponseEntity.createEntity(app, new JSONObject("{\"data\":[]}")).code);
		assertEquals(403, ResponseEntity.createVerifyEntity(new JSONObject("{\"code\":403,\"msg\":\"x\"}")).code);
	}
}
