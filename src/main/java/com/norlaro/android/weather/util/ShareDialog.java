package com.norlaro.android.weather.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.norlaro.android.weather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share sheet, shown as soon as it is made: a grid of platforms (each item's map holds its logo, name and the
 * package of its app) and a cancel button. The int is AlertDialog.Builder's theme: a number that names no theme
 * resource (ShareListener passes 101) gives the platform's default alert theme.
 */
public class ShareDialog {

	private static final int[] LOGOS = { R.drawable.logo_wechat, R.drawable.logo_wechatmoments, R.drawable.logo_qq,
			R.drawable.logo_qzone, R.drawable.logo_sinaweibo, R.drawable.logo_tencentweibo };
	private static final String[] NAMES = { "微信", "朋友圈", "QQ", "QQ空间", "新浪微博", "腾讯微博" };
	private static final String[] PACKAGES = { "com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone",
			"com.sina.weibo", "com.tencent.WBlog" };

	private final AlertDialog dialog;
	private final GridView gridView;
	private final View cancelButton;

	public ShareDialog(Context context, int theme) {
		dialog = new AlertDialog.Builder(context, theme).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.share_dialog);
		gridView = (GridView) window.findViewById(R.id.share_gridView);
		cancelButton = window.findViewById(R.id.btn_share_cancel);
		List<Map<String, Object>> platforms = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < LOGOS.length; i++) {
			Map<String, Object> platform = new HashMap<String, Object>();
			platform.put("logo", LOGOS[i]);
			platform.put("name", NAMES[i]);
			platform.put("package", PACKAGES[i]);
			platforms.add(platform);
		}
		gridView.setAdapter(new SimpleAdapter(context, platforms, R.layout.share_item, new String[] { "logo", "name" },
				new int[] { R.id.iv_item_share, R.id.tv_item_share }));
	}

	public void setContainerClickListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		gridView.setOnItemClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
