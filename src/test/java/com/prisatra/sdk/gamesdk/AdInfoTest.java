/*
 * Checks AdInfo's pipe-separated text form and Store's save and lookup by advertiser: ten fields
 * in a fixed order with unset fields written as the text null, and parsing that gives null for an
 * empty second field or a non-numeric advertiser id.
 */
package com.prisatra.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInfoTest {

	@Test
	public void pipeFormRoundTripsThroughTheStoreByAdvertiser() {
		Application app = RuntimeEnvironment.getApplication();
		AdInfo tt = new AdInfo();
		tt.setAdvertiserId(1);
		tt.setAppName("天气");
		tt.setAppId("5001121");
		tt.setRewardVideoVerticalId("945000001");
		tt.setInterId("945000006");
		tt.setAppKey("k");
		// The app key set above is not one of the ten fields, so it comes back null after the
		// round trip.
		assertEquals("1|天气|5001121|null|945000001|null|null|null|945000006|null", AdInfo.createStringFromObject(tt));
		Store.saveAdInfo(app, tt);
		AdInfo back = Store.getAdInfo(app, "1");
		assertEquals("945000001", back.getRewardVideoVerticalId());
		assertEquals("945000006", back.getInterId());
		assertNull(back.getRewardVideoHorizontalId());
		assertNull(back.getAppKey());
		// Lookup is keyed by the advertiser id as text; only id 1 was saved, so id 3 yields null.
		assertNull(Store.getAdInfo(app, "3"));

		assertNull(AdInfo.createAdInfoFromString("1||5001121|a|b|c|d|e|f|g"));
		assertNull(AdInfo.createAdInfoFromString("x|n|5001121|a|b|c|d|e|f|g"));
		assertEquals(2, AdInfo.createAdInfoFromString("2|n|i|a|b|c|d|e|f|g").getAdvertiserId());
	}
}
