/*
 * Hosts a WebView page and turns marker words in http(s) links into navigation across a stack of
 * instances of this class. onCreate reads the "url" and "title" extras, pushes the instance onto a
 * static stack shared by all instances and loads the page. handleUrl decides for each link whether
 * to load it in place, open a new instance for a result, close instances or hand it to another
 * app. A child sends a url back with result code 100, which onActivityResult picks up, and the
 * static sNeedRefresh flag makes the surviving instance reload its start url in onResume.
 */
package com.norlaro.android.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlaro.android.weather.R;

import java.util.Stack;

public class CreditActivity extends Activity {

	protected TextView mTitleView;
	protected WebView mWebView;
	/**
	 * Shared by every instance: onCreate pushes each one, finishActivity removes one, and
	 * finishPreviousActivities pops from the top.
	 */
	private static Stack<Activity> sActivityStack;
	/**
	 * Built once from the first WebView's default user agent and reused by all later instances.
	 */
	private static String sUserAgent;
	/**
	 * Used both as the request code for child instances and as the result code a child sends back;
	 * onActivityResult acts only when the returned code equals it.
	 */
	private int mRequestCode = 100;
	/**
	 * Set by a dbbackrootrefresh link and read by onResume of whichever instance resumes next; it
	 * is static so it outlives the instances that were finished.
	 */
	protected static Boolean sNeedRefresh = false;
	public static ActivityHelper sHelper;
	protected String mUrl;
	protected String mTitleColor;
	protected String mNavColor;

	/**
	 * Must run after setContentView because it looks up the WebView; onCreate later sets overview
	 * mode to true, replacing the false set here.
	 */
	protected void initWebView() {
        mWebView = (WebView) findViewById(R.id.credit_webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        CookieManager.getInstance().setAcceptCookie(true);
        // Plugin state is set only on API levels above 8.
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);
        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Removes the activity from the shared stack before finishing it, so later pops in
     * finishPreviousActivities no longer reach it.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            sActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Returns true for every http or https link, which this method handles itself, and false for
     * any other scheme so the caller's default handling applies. The start url reloads in place, a
     * link whose host differs from the start url's host leaves the app, and same-host links are
     * checked for markers.
     */
    protected boolean handleUrl(WebView view, String url) {
        boolean isFilter = true;
        if (mUrl.equals(url)) {
            view.loadUrl(url);
        } else if ((url.startsWith("http://") || url.startsWith("https://"))
                && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
            // Another site's page gets no duiba_app bridge: it opens in the browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // Opens the link in a new instance of the same class, with the marker replaced by
            // "none" and the colours passed on; the child answers through onActivityResult.
            if (url.contains("dbnewopen")) {
                Intent intent = new Intent();
                intent.setClass(this, getClass());
                intent.putExtra("navColor", mNavColor);
                intent.putExtra("titleColor", mTitleColor);
                intent.putExtra("url", url.replace("dbnewopen", "none"));
                startActivityForResult(intent, mRequestCode);
            } else if (url.contains("dbbackrefresh")) {
            	String urlNone = url.replace("dbbackrefresh", "none");
            	Intent data = new Intent();
            	data.putExtra("url", urlNone);
            	data.putExtra("navColor", mNavColor);
            	data.putExtra("titleColor", mTitleColor);
            	setResult(mRequestCode, data);
            	finishActivity(this);
            } else if (url.contains("dbbackrootrefresh")) {
                String urlNone = url.replace("dbbackrootrefresh", "none");
            	Intent data = new Intent();
            	data.putExtra("url", urlNone);
            	data.putExtra("navColor", mNavColor);
            	data.putExtra("titleColor", mTitleColor);
            	finishPreviousActivities();
            	sNeedRefresh = true;
            } else if (url.contains("dbbackroot")) {
                url.replace("dbbackroot", "none");
				finishPreviousActivities();
			} else if (url.contains("dbback")) {
                url.replace("dbback", "none");
				finishActivity(this);
            } else if (url.endsWith(".apk") || url.contains(".apk?")) {
            	Uri uri = Uri.parse(url);
            	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        } else {
        	isFilter = false;
        }
        return isFilter;
    }

	/**
	 * Result 99 differs from request code 100, so the parent's onActivityResult ignores it and
	 * does not reload.
	 */
	protected void handleBack() {
		setResult(99, new Intent());
		finishActivity(this);
	}

    /**
     * Pops size minus one entries from the top, leaving only the first instance pushed: with three
     * instances, two are finished, including the current one when it is on top.
     */
    public void finishPreviousActivities() {
        int length = sActivityStack.size();
        for (int i = 0; i < length - 1; i++) {
            Activity activity = sActivityStack.pop();
            activity.finish();
        }
    }

    /**
     * A child's dbbackrefresh result arrives here before onResume; clearing the flag stops
     * onResume from reloading the start url over the url just loaded.
     */
    @Override protected void onActivityResult(int requestCode, int returnCode, Intent data) {
        if (returnCode == mRequestCode && data.getStringExtra("url") != null) {
            mUrl = data.getStringExtra("url");
            mWebView.loadUrl(mUrl);
            sNeedRefresh = false;
        }
    }

    /** Called when the activity is first created. */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.credit_layout);

        String title = getIntent().getStringExtra("title");
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleView.setText(title);

        findViewById(R.id.nav_back).setOnClickListener(new BackClickListener(this));

        initWebView();
        // The url extra is required; without it creation stops with an exception.
        mUrl = getIntent().getStringExtra("url");
        if (mUrl == null) {
            throw new RuntimeException("url can't be blank");
        }

        if (sActivityStack == null) {
            sActivityStack = new Stack<Activity>();
        }
        sActivityStack.push(this);

        if (sUserAgent == null) {
            sUserAgent = mWebView.getSettings().getUserAgentString() + " Duiba/1.0";
        }
        mWebView.getSettings().setUserAgentString(sUserAgent);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(new CreditWebViewClient(this));
        // Pages reach the bridge object under the name duiba_app.
        mWebView.addJavascriptInterface(new CreditJsBridge(this), "duiba_app");
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back always goes through handleBack, which closes this instance rather than stepping
        // back in the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override protected void onResume() {
        super.onResume();
        // After a dbbackrootrefresh the surviving instance reloads its original url; otherwise the
        // page's onDBNewOpenBack function is called if the page defines one.
        if (sNeedRefresh) {
            mUrl = getIntent().getStringExtra("url");
            mWebView.loadUrl(mUrl);
            sNeedRefresh = false;
        } else {
        	mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
        }
    }
}
