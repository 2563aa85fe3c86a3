package com.norlaro.android.weather;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

/**
 * A platform tapped in the share sheet: the page's link, thumbnail, title and subtitle go to that platform's app
 * through the system share intent, from the screen that asked to share.
 */
class SharePlatformListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	final String url;
	final String imgUrl;
	final String title;
	final String subTitle;

	SharePlatformListener(MainActivity activity, String url, String imgUrl, String title, String subTitle) {
		this.activity = activity;
		this.url = url;
		this.imgUrl = imgUrl;
		this.title = title;
		this.subTitle = subTitle;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<?, ?> platform = (Map<?, ?>) parent.getItemAtPosition(position);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage((String) platform.get("package"));
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, subTitle + " " + url);
		if (!TextUtils.isEmpty(imgUrl)) {
			intent.setClipData(ClipData.newRawUri(title, Uri.parse(imgUrl)));
		}
		activity.shareHelper.dismiss();
		try {
			activity.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity.context, "未安装" + platform.get("name"), Toast.LENGTH_SHORT).show();
		}
	}
}
