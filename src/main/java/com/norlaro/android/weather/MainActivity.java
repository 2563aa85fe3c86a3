/*
 * Tabbed host screen. On creation it reads two launch extras, starts UPSTaskService, wires the tab
 * RadioGroup to a TabChangeListener, selects the home tab and registers a ShareListener with the
 * UPS singleton. The package-visible share fields are filled in by ShareListener when a share
 * begins. Back presses must be doubled to exit.
 */
package com.norlaro.android.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.daldarix.upsdk.UPS;
import com.daldarix.upsdk.tasks.UPSTaskService;
import com.norlaro.android.weather.activity.fragment.UpsZhuanFragment;
import com.norlaro.android.weather.activity.fragment.WeatherFragment;
import com.norlaro.android.weather.util.ShareDialog;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends FragmentActivity {

	private long lastBackPressed = 0;
	private RadioGroup radioGroup;
	private TabChangeListener checkListener;
	ShareDialog shareHelper;
	int shareType;
	WebView shareWebView;
	int mainType;
	UpsZhuanFragment upsFragment;
	WeatherFragment weatherFragment;
	FragmentManager fragmentManager;
	String homeJson;
	Context context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		UmengUpdateAgent.update(this);

		homeJson = getIntent().getStringExtra("home_json");
		mainType = getIntent().getIntExtra("ups_main_type", 0);

		Intent intent = new Intent(this, UPSTaskService.class);
		this.startService(intent);

		fragmentManager = getSupportFragmentManager();
		radioGroup = (RadioGroup) findViewById(R.id.tab_main);
		checkListener = new TabChangeListener(this);
		radioGroup.setOnCheckedChangeListener(checkListener);
		// Checking a button fires the listener attached just above, so that listener must be set
		// first for the home tab to show.
		radioGroup.check(R.id.tv_home);
		UPS.getInstance().setUpsListener(new ShareListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressed starts at 0, so the first press always shows the hint. A later press
			// within 2000 ms ends the process. Example: presses at 10000 and 11500 exit; presses
			// at 10000 and 12500 only show the hint again.
			if (System.currentTimeMillis() - lastBackPressed > 2000) {
				lastBackPressed = System.currentTimeMillis();
				Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
			} else {
				System.exit(0);
			}

			// The back key is consumed in both branches, so the default back handling never
			// finishes this activity.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
