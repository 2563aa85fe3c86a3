/*
 * Stand-in for the offer wall's detail of one app.
 */
package com.daldarix.upsdk.rice.os.df;

import org.json.JSONObject;

public class AppDetailObject {

	private final int adId;
	private final String description;
	final String packageName;
	final String appSize;

	AppDetailObject(JSONObject json) {
		adId = json.optInt("id");
		description = json.optString("description");
		packageName = json.optString("package");
		appSize = json.optString("size");
	}

	public int getAdId() {
		return adId;
	}

	public String getDescription() {
		return description;
	}
}
