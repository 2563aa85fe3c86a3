package com.norlaro.android.weather;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.util.FileSaver;
import com.norlaro.android.weather.weather.AssetReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feeds WeatherActivity's network results back into it: a reply with a retData object is saved under its URL and
 * parsed; a failure shows the weather kept in the assets (weather.json).
 */
class WeatherHandler extends Handler {
	final WeatherActivity activity;

	WeatherHandler(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 201:
			String data = msg.obj.toString();
			try {
				JSONObject object = new JSONObject(data).optJSONObject("retData");
				if (object != null) {
					new FileSaver(activity.activity).saveToFile(activity.url, data);
					activity.parseWeather(data);
				}
			} catch (JSONException e) {
				Toast.makeText(activity.activity, "获取数据异常！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 301:
			try {
				activity.parseWeather(AssetReader.readAssetLines(activity.activity, "weather.json"));
			} catch (JSONException e) {
				Toast.makeText(activity.activity, "获取数据异常！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
