/*
 * Shows a web page named by the "title" and "url" extras in a WebView, with a JavaScript bridge,
 * cookies taken from preferences and file upload support. onCreate calls initFromIntent first,
 * which builds the final url and wires the title bar. Only when both extras are present does it
 * find the views and call initWebView, which loads that url. File choices come back in
 * onActivityResult, which answers either the single-Uri callback or, through onFileChosen, the
 * array callback, and clears whichever one it used.
 */
package com.norlaro.android.weather.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.android.weather.R;
import com.norlaro.android.weather.activity.view.GifView;
import com.norlaro.android.weather.bridge.UpsJsBridge;
import com.norlaro.android.weather.util.PageTracker;
import com.norlaro.android.weather.util.TextFormatUtil;
import com.norlaro.android.weather.util.UriPathResolver;
import com.norlaro.android.weather.util.prefs.PrefsStore;

import java.io.File;

public class UpsBrowserActivity extends Activity {
	WebView mWebView;
	/**
	 * Single-file upload callback, answered and cleared in onActivityResult.
	 */
	ValueCallback<Uri> mUploadMessage;  
    private String mTitle;
    private String mUrl;
    /**
     * Becomes "&" when the url already has a query, so the version parameters join that query
     * instead of starting a second one.
     */
    private String mUrlSeparator = "?";
	private TextView mTitleView;
	LinearLayout mLoadingLayout;
	GifView mLoadingView;
    /**
     * Multi-file upload callback, answered only in onFileChosen.
     */
    ValueCallback<Uri[]> mUploadMessageArray;
	
	/**
	 * Needs mWebView and mUrl already set, because it ends by loading mUrl.
	 */
	@SuppressWarnings("deprecation") private void initWebView() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new UpsJsBridge(this, mWebView), "ups_sdk_browser");
		mWebView.setBackgroundColor(0);
		mWebView.setVisibility(View.VISIBLE);
		mWebView.setWebChromeClient(new BrowserChromeClient(this));
		mWebView.setWebViewClient(new BrowserWebViewClient(this));
		mWebView.setDownloadListener(new BrowserDownloadListener(this));
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The stored cookie string is set on each of the app server hosts below, so requests to
		// any of them carry it.
		String cookie = PrefsStore.getString(UpsBrowserActivity.this, "cookie", "");
		cookieManager.setCookie("http://appserver.example", cookie);
		cookieManager.setCookie("http://api.appserver.example", cookie);
		cookieManager.setCookie("http://203.0.113.10", cookie);
		cookieManager.setCookie("http://cdn.appserver.example", cookie);
		cookieManager.setCookie("http://www.appserver.example", cookie);
        // Remote debugging of page content is turned on only on API 19 and later, and only in
        // debuggable builds.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.loadUrl(mUrl);
    }

    // For Android 5.0+  
    @TargetApi(21) private void onFileChosen(int requestCode, int resultCode, Intent intent) {  
         if (requestCode != 1 || mUploadMessageArray == null){
              return;  
         }
         Uri[] results = null;
         if (resultCode == Activity.RESULT_OK) {
              if (intent != null) {
            	  String dataString = intent.getDataString();
            	  ClipData clipData = intent.getClipData();
            	  if (clipData != null) {  
                       results = new Uri[clipData.getItemCount()];
                       for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                       }
                  }
                  if (dataString != null) {
                	  results = new Uri[]{Uri.parse(dataString)};
                  }
              }
         }
         mUploadMessageArray.onReceiveValue(results);
         mUploadMessageArray = null;
    }

	/**
	 * Returns true when the url or the title extra is empty; in that case nothing else here runs
	 * and onCreate skips the WebView.
	 */
	@SuppressWarnings("deprecation") private boolean initFromIntent() {
		boolean zeroUrl = false;

		mTitle = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		int cdn = getIntent().getIntExtra("cdn", -1);
		if (TextFormatUtil.isEmpty(url)) {
			zeroUrl = true;
		} else if (TextFormatUtil.isEmpty(mTitle)) {
			zeroUrl = true;
		} else {
			if (url.contains("?")) {
				mUrlSeparator = "&";
			}
			if (url.indexOf("http") > -1) {
				mUrl = url + mUrlSeparator + "vc=9&vn=V1.8";
			} else if (cdn == 1) {
				mUrl = "http://cdn.appserver.example" + url + mUrlSeparator + "vc=9&vn=V1.8";
			} else if (cdn == 0) {
				mUrl = "http://www.appserver.example" + url + mUrlSeparator + "vc=9&vn=V1.8";
			}
			mTitleView = (TextView) findViewById(R.id.title);
			mTitleView.setText(mTitle);
			findViewById(R.id.nav_back).setOnClickListener(new BrowserBackListener(this));
		}
		return zeroUrl;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);  
        // Acts only on request code 1 while at least one upload callback is pending.
        if (requestCode != 1 || (mUploadMessage == null && mUploadMessageArray == null)) {
            return;
        }
        Uri result = null;
        if (intent != null && resultCode == RESULT_OK) {
            result = intent.getData();
        }
        // With no returned Uri, the single callback gets null; otherwise onFileChosen answers the
        // array callback from the raw intent.
        if (result == null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else {
                onFileChosen(requestCode, resultCode, intent);
            }
        } else {
            // The content Uri is resolved to a file path. The single callback gets a file Uri for
            // that path, while the array callback still receives the Uris from the intent.
            String path = UriPathResolver.getPath(this, result);
            if (TextUtils.isEmpty(path)) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                } else {
                    onFileChosen(requestCode, resultCode, intent);
                }
            } else {
                result = Uri.fromFile(new File(path));
                if (mUploadMessageArray != null) {
                     onFileChosen(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                     mUploadMessage.onReceiveValue(result);
                     mUploadMessage = null;
                }
            }
        }
	}

	/** Called when the activity is first created. */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ups_browser);

		boolean zeroUrl = initFromIntent();
		if (!zeroUrl) {
			mLoadingLayout = (LinearLayout) findViewById(R.id.splash);
			mLoadingView = (GifView) findViewById(R.id.splashView);
			mWebView = (WebView) findViewById(R.id.webview);

			initWebView();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;  
        // Back steps through the WebView history first and falls back to the default behaviour
        // only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
	}

	@Override protected void onPause() {
		super.onPause();
		// Pause and resume are reported to PageTracker as a pair for this page.
		PageTracker.onPagePause(this);
	}
	
	@Override protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(this);
	}
}
