/*
 * Password-recovery screen with phone, captcha and new-password fields, a captcha view and a
 * submit button. Each click goes to a listener class built with this activity. captchaHandler and
 * loginHandler are created with the activity object, before onCreate runs, while captchaHelper and
 * dialog are not assigned anywhere here.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.utils.CaptchaHelperBase;
import com.daldarix.upsdk.utils.PointFormatter;

/**
 *	找回密码页面，
 */
public class UpsPasswordActivity extends Activity{
	
	EditText phoneEdit;
	EditText captchaEdit;
	EditText newPasswordEdit;
	TextView captchaView;
	
	Dialog dialog;
	
	CaptchaHelperBase captchaHelper;
	/**
	 * Built at construction, so both handlers exist before any listener set in onCreate can fire.
	 */
	CaptchaHandler captchaHandler = new CaptchaHandler(this);
	LoginHandler loginHandler = new LoginHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_password);
        PointFormatter.setTitleBarColor(this, R.color.ups_title);
        
        ((TextView)findViewById(R.id.ups_tv_head_title)).setText(getString(R.string.ups_title_password));
        findViewById(R.id.ups_tv_head_back).setOnClickListener(new PasswordBackClickListener(this));
        
        phoneEdit = (EditText)findViewById(R.id.ups_et_password_phone);
        captchaEdit = (EditText)findViewById(R.id.ups_et_password_captchas);
        newPasswordEdit = (EditText)findViewById(R.id.ups_et_password_newpass);
        // The captcha text view doubles as a clickable control, handled by CaptchaClickListener.
        captchaView = (TextView)findViewById(R.id.ups_tv_password_capthas);
        captchaView.setOnClickListener(new CaptchaClickListener(this));
        
        findViewById(R.id.ups_btn_password_login).setOnClickListener(new PasswordLoginClickListener(this));
    }
}
