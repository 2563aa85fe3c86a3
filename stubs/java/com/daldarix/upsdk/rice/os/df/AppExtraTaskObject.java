/*
 * Stand-in for one extra (follow-up) task of an offer-wall app: its text, points (hundredths) and status (1 = in
 * progress).
 */
package com.daldarix.upsdk.rice.os.df;

import java.io.Serializable;

import org.json.JSONObject;

public class AppExtraTaskObject implements Serializable {

	private final String adText;
	private final int points;
	private final int status;

	AppExtraTaskObject(JSONObject json) {
		adText = json.optString("text");
		points = json.optInt("points");
		status = json.optInt("status");
	}

	public String getAdText() {
		return adText;
	}

	public int getPoints() {
		return points;
	}

	public int getStatus() {
		return status;
	}
}
