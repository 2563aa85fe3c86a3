package com.norlaro.android.weather.activity.fragment;

import android.webkit.JavascriptInterface;

public class UpsZhuanFragment$EventsWebView
{
	final UpsZhuanFragment fragment;

	public UpsZhuanFragment$EventsWebView(UpsZhuanFragment fragment)
	{
		this.fragment = fragment;
	}

	@JavascriptInterface()
		public void doSomething(int actionId, int err, String result)
	{
		if (fragment.popupDialog != null)
		{
			fragment.popupDialog.dismiss();
		}
		if (actionId == 102)
		{
			fragment.requestHomeData();
		}
	}

	@JavascriptInterface
		public void onClose()
	{
		if (fragment.popupDialog != null)
		{
			fragment.popupDialog.dismiss();
		}
	}
}
