/*
 * Sets up the login screen: a title bar, account and password fields, and submit and register
 * buttons, each wired to a listener object that receives this activity. onCreate also fetches the
 * request manager and the shared Volley queue and keeps them in fields.
 */
package com.norlaro.android.weather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.view.SwitchAccountDialog;
import com.norlaro.android.weather.net.AdRequestManager;
import com.norlaro.android.weather.net.ImageLoaderProvider;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.prefs.PrefsStore;

public class UpsLoginActivity extends Activity {
	EditText mAccountInput;
	EditText mPasswordInput;
	AdRequestManager mRequestManager;
	Dialog mDialog;
	com.android.volley.RequestQueue mRequestQueue;
	/**
	 * Created during field initialisation, before onCreate runs, with a reference to this
	 * activity.
	 */
	LoginPresenter mLoginPresenter = new LoginPresenter(UpsLoginActivity.this);
	SwitchAccountDialog mSwitchDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ups_login_layout);
	
		TextView headerView = (TextView) findViewById(R.id.title);
		headerView.setText(getString(R.string.page_title_user_login));
		findViewById(R.id.nav_back).setOnClickListener(new LoginBackListener(this));

		mRequestManager = AdRequestManager.getInstance();
		mRequestQueue = ImageLoaderProvider.getInstance(this).getRequestQueue();
		
		mAccountInput = (EditText) findViewById(R.id.phone_num);
		mPasswordInput = (EditText) findViewById(R.id.password);
		findViewById(R.id.submit_button).setOnClickListener(new LoginSubmitListener(this));
		findViewById(R.id.register_button).setOnClickListener(new LoginRegisterListener(this));
		// A stored value of 0 opens the switch-account dialog at once; a missing value reads as -1
		// and shows no dialog.
		if (PrefsStore.getInt(this, "user_binded", -1) == 0) {
			mSwitchDialog = new SwitchAccountDialog(this,
					new SwitchDialogListener(this), R.style.switch_dialog,
					getString(R.string.dialog_msg_nick_input), "暂不切换",
					"我要切换");
			mSwitchDialog.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to PageTracker as a pair for this page.
		PageTracker.onPagePause(this);
	}
	
	@Override protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(this);
	}
}
