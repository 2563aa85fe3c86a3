/*
 * Stand-in for the offer wall's list callback.
 */
package com.daldarix.upsdk.rice.os.df;

import android.content.Context;

public interface AppSummaryDataInterface {

	void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

	void onLoadAppSumDataFailed();

	void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
