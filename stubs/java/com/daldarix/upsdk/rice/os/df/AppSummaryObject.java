/*
 * Stand-in for one app of the offer wall's list (points in hundredths; ad task status 1 = can be done).
 */
package com.daldarix.upsdk.rice.os.df;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppSummaryObject implements Serializable {

	final int adId;
	private final String appName;
	private final String packageName;
	private final String iconUrl;
	private final String adSlogan;
	private final String appSize;
	private final String taskSteps;
	private final int points;
	private final int adTaskStatus;
	private final AppExtraTaskObjectList extraTaskList = new AppExtraTaskObjectList();

	AppSummaryObject(JSONObject json) {
		adId = json.optInt("id");
		appName = json.optString("name");
		packageName = json.optString("package");
		iconUrl = json.optString("icon");
		adSlogan = json.optString("slogan");
		appSize = json.optString("size");
		taskSteps = json.optString("steps");
		points = json.optInt("points");
		adTaskStatus = json.optInt("status");
		JSONArray extra = json.optJSONArray("extra");
		for (int i = 0; extra != null && i < extra.length(); i++) {
			extraTaskList.add(new AppExtraTaskObject(extra.optJSONObject(i)));
		}
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getAdSlogan() {
		return adSlogan;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getTaskSteps() {
		return taskSteps;
	}

	public int getPoints() {
		return points;
	}

	public int getAdTaskStatus() {
		return adTaskStatus;
	}

	public AppExtraTaskObjectList getExtraTaskList() {
		return extraTaskList;
	}
}
