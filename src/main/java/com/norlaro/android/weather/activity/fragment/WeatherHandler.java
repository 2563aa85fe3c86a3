/*
 * Receives weather results on the handler's thread and hands the JSON text to
 * WeatherFragment.parseWeather. For code 201, obj is saved to a file under the request URL and
 * then parsed, but only when it has a retData object. Code 301 parses the bundled asset instead.
 */
package com.norlaro.android.weather.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norlaro.android.weather.util.FileSaver;
import com.norlaro.android.weather.weather.AssetReader;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherHandler extends Handler {
	final WeatherFragment fragment;

	WeatherHandler(WeatherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 201:
			String data = msg.obj.toString();
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONObject object = jsonObject.optJSONObject("retData");

				// Without retData the message is dropped: nothing is saved, parsed or shown.
				if (object != null) {
					FileSaver fileSaver = new FileSaver(fragment.activity);
					// Saved before parsing, so the file is written even when parseWeather then
					// throws.
					fileSaver.saveToFile(fragment.requestUrl, data);// 保存内容到文件中
					fragment.parseWeather(data);// 解析内容

				}
			} catch (JSONException e) {
				Toast.makeText(fragment.activity, "获取数据异常！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 301:

			// The request failed: the weather kept in the app assets (weather.json) is shown.
			try {
				fragment.parseWeather(AssetReader.readAssetLines(fragment.activity, "weather.json"));
			} catch (JSONException e) {
				Toast.makeText(fragment.activity, "获取数据异常！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
