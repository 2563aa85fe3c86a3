/*
 * Start-up screen. On creation it registers with the UPS user system and the push service, and
 * initialises the shared LocationHelper with itself as callback. Then it either starts the UPS
 * startup task on a background thread or, with no active connection, shows a dialog that opens
 * network settings or exits. Resolved cities are stored URL-encoded under "cityname" and "cityid",
 * the keys WeatherActivity reads.
 */
package com.norlaro.android.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.net.task.StartupTask;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.PreferenceUtil;
import com.norlaro.android.weather.util.ShareUtil;
import com.norlaro.android.weather.weather.LocationCallback;
import com.norlaro.android.weather.weather.LocationHelper;

import java.util.HashSet;

public class SplashActivity extends Activity implements LocationCallback {

	private LocationHelper locationHelper;

	private void runUpsTask() {

		SplashHandler handler = new SplashHandler(this, this);
		StartupTask upsTask = new StartupTask(this, handler);
		// The task runs on a new plain thread, so onCreate returns without waiting for it.
		new Thread(upsTask).start();
	}

	private void showNetworkErrorDialog() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("设置网络");
		dialog.setMessage("网络错误请检查网络状态");
		dialog.setPositiveButton("设置网络", new SettingsClickListener(this));
		dialog.setNegativeButton("取消", new ExitDialogListener(this));
		dialog.create().show();
	}

	private void initUps(String appKey, String appSecret) {

		UPS.initUserSystem(this, appKey, appSecret);
		UPS.getInstance().setUpsTitleText("红包天气");

		String upsChannel = ShareUtil.getMetaString(this, "UMENG_CHANNEL");

		UPS.getInstance().setUpsChannel(upsChannel);
		UPS.getInstance().setUpsMainBg("#dd5555", "#FFFFFF");

		// JPush注册
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// The app key and the channel become the push tags; the set holds a single tag when the
		// two are equal.
		HashSet<String> tags = new HashSet<String>();
		tags.add(appKey);
		tags.add(upsChannel);
		JPushInterface.setTags(this, tags, new PushCallback(this));
	}

	private boolean isNetworkConnected() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network counts as disconnected, as does one that exists but is not
		// connected.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onCityResolved(String cityName, String cityCode) {

		// Values are URL-encoded before storage because WeatherActivity pastes them into its query
		// string as they are.
		PreferenceUtil.putPreference(this, "cityname",
				ShareUtil.urlEncode(cityName));
		PreferenceUtil.putPreference(this, "cityid",
				ShareUtil.urlEncode(cityCode));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// Runs before the connectivity check, so UPS and push registration happen even when the
		// error dialog is shown.
		initUps("YOUR_UPS_APP_ID", "YOUR_UPS_APP_SECRET");
		LocationHelper.initialize(getApplicationContext(), this);
		this.locationHelper = LocationHelper.getInstance();
		if (isNetworkConnected()) {
			runUpsTask();
		} else {
			showNetworkErrorDialog();
		}

	}

	protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(this);
	}

	protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location updates this screen started end with it.
		LocationHelper.release();
	}

}
