package com.norlaro.android.weather.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norlaro.android.weather.net.HttpRequest;

import org.json.JSONException;

import java.util.Date;

/**
 * The reward home's messages: a home-data reply (or its error), 0 to place the total's count once the views are
 * laid out, and any other number is MainActivity's ups_main_type (a finished task's notification), which reloads.
 */
class HomeHandler extends Handler {

	final UpsZhuanFragment fragment;

	HomeHandler(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == HttpRequest.MSG_SUCCESS || msg.what == HttpRequest.MSG_ERROR) {
			fragment.refreshScrollView.onRefreshComplete(fragment.dateFormat.format(new Date()));
			fragment.progressBar.setVisibility(View.GONE);
			try {
				if (msg.what == HttpRequest.MSG_SUCCESS) {
					fragment.handleResponse((String) msg.obj);
					fragment.statusView.setVisibility(View.GONE);
					fragment.imageView.setVisibility(View.GONE);
					return;
				}
			} catch (JSONException e) {
				// An unreadable reply shows as a failed one.
			}
			fragment.statusView.setText("网络不给力，下拉刷新试试");
			fragment.statusView.setVisibility(View.VISIBLE);
			fragment.imageView.setVisibility(View.VISIBLE);
		} else if (msg.what == 0) {
			fragment.updateLocation(fragment.totalPointsView);
			fragment.totalPointsView.sendPosition(fragment.scrollView.getScrollY(), 1);
		} else {
			fragment.requestHomeData();
		}
	}
}
