/*
 * A click listener on the login screen that starts UpsPasswordActivity. The login screen stays
 * open underneath it.
 */
package com.daldarix.upsdk.ui;

import android.content.Intent;
import android.view.View;

/** "忘记密码": opens the password reset screen. */
class ForgetClickListener implements View.OnClickListener {

	final UpsLoginActivity activity;

	ForgetClickListener(UpsLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UpsPasswordActivity.class));
	}
}
