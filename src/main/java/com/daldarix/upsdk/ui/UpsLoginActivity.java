/*
 * Login screen: wires the phone and password fields and four clickable views, each handled by its
 * own listener class built with this activity. It also creates a LoginHelper when the activity
 * object is constructed. When the stored "user_binded" preference reads 0, it opens a
 * SwitchAccountDialog at once, offering "暂不切换" or "我要切换" and reporting the choice to
 * SwitchAccountCallback.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.utils.PointFormatter;
import com.norlaro.android.weather.activity.view.SwitchAccountDialog;
import com.norlaro.android.weather.util.prefs.PrefsStore;

/**
 * 登录页面，
 */
public class UpsLoginActivity extends Activity {
	
	EditText phoneEdit;
	EditText passwordEdit;
	Dialog loginDialog;
	SwitchAccountDialog switchDialog;
	/**
	 * Created with the activity object, before onCreate has set the layout or found any views.
	 */
	LoginHelper loginHelper = new LoginHelper(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_login);
        PointFormatter.setTitleBarColor(this, R.color.ups_title);
        
        ((TextView)findViewById(R.id.ups_tv_head_title)).setText(getString(R.string.ups_title_login));
        findViewById(R.id.ups_tv_head_back).setOnClickListener(new BackClickListener(this));
        
        phoneEdit = (EditText)findViewById(R.id.ups_et_login_phone);
        passwordEdit = (EditText)findViewById(R.id.ups_et_login_password);
        findViewById(R.id.ups_tv_login_forget).setOnClickListener(new ForgetClickListener(this));
        findViewById(R.id.ups_tv_login_onekey_register).setOnClickListener(new OneKeyRegisterClickListener(this));
        findViewById(R.id.ups_btn_login_login).setOnClickListener(new LoginClickListener(this));
        
        // Reads -1 when the key is absent. Only 0 opens the dialog, so a missing key, 1 or any
        // other value leaves the screen as is.
        int userBinded = PrefsStore.getInt(this, "user_binded", -1);
        if (userBinded == 0) {
        	switchDialog = new SwitchAccountDialog(this,new SwitchAccountCallback(this),
					R.style.ups_exit_dialog,
					getString(R.string.ups_dialog_login_body),"暂不切换", "我要切换");
        	switchDialog.show();
        }
    }
}
