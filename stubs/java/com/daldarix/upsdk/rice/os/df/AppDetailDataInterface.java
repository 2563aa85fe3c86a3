/*
 * Stand-in for the offer wall's app detail callback.
 */
package com.daldarix.upsdk.rice.os.df;

import android.content.Context;

public interface AppDetailDataInterface {

	void onLoadAppDetailDataSuccess(Context context, AppDetailObject detail);

	void onLoadAppDetailDataFailed();

	void onLoadAppDetailDataFailedWithErrorCode(int errorCode);
}
