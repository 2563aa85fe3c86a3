package com.daldarix.upsdk.tasks;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.norlaro.android.weather.util.UriPathResolver;

import java.io.File;

public class ScreenshotService extends Service {
	private CountDownTimer timer;
	/** 判断是否正在上传中 */
	private boolean uploading = false;

	/**
	 * The timer is built here, before onCreate starts it. The null check in onDestroy does not
	 * rely on onCreate having run.
	 */
	public ScreenshotService() {
		super();
		initTimer();
	}

	/** 初始化计时器 */
	private void initTimer() {
		// Counts down 60 s in 1 s steps, which gives 60 ticks of 1000 ms.
		timer = new ScreenshotTimer(this, 60000, 1 * 1000);
	}

	

	/**
	 * Blocks the calling thread for 1.5 s, then deletes the file behind the content URI.
	 */
	final void uploadScreenshot(String screenURL) {
		
		Log.e("uptest", "图片正在上传，请稍后...");
		try {
			Thread.sleep(1500);
		} catch (Exception e) {
		}
		Log.e("uptest", "截图上传成功！");
		String path_str = UriPathResolver.getPath(this, Uri.parse(screenURL));
		Log.e("test", "this is delete files .... " + path_str);
		File f = new File(path_str);
		f.delete();
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered, so the service is only used in started form.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The timer is started before the screenshot observer is registered.
		timer.start();

		ScreenshotObserver.register(this, new ScreenshotListener(this));
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null)
			timer.cancel();

		// 移除attach的screenshotObserver
		ScreenshotObserver.unregister();
		Log.e("test", "this is screenshot service ondestory()");

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		return super.onStartCommand(intent, flags, startId);
	}

}
