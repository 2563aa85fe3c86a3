package com.norlaro.android.weather.activity;

import com.daldarix.upsdk.ui.SwitchAccountCallback;

/** The app copy's switch-account question, answered as the SDK's login screen answers it. */
class SwitchDialogListener extends SwitchAccountCallback {

	SwitchDialogListener(UpsLoginActivity activity) {
		super(activity);
	}
}
