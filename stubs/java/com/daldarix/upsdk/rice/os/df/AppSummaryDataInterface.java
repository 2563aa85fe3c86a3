package com.daldarix.upsdk.rice.os.df;

import android.content.Context;

/** Stand-in for the offer wall's list callback. */
public interface AppSummaryDataInterface {

	void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

	void onLoadAppSumDataFailed();

	void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
