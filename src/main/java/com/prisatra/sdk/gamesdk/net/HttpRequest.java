package com.prisatra.sdk.gamesdk.net;

import java.util.HashMap;

/**
 * One request for HTTPServer: its address (domain + path), what BaseConnection sends (cookies, headers, and the body
 * in data: null means GET or download), and where the outcome goes.
 */
public abstract class HttpRequest {
	HashMap<String, String> cookieInfo = new HashMap<String, String>();
	HashMap<String, String> headerInfo = new HashMap<String, String>();
	byte[] data;
	boolean mDownload;
	String mFilePath;
	private String mDomain = "";
	private String mDomainPath;

	public HttpRequest(String path) {
		mDomainPath = path;
	}

	protected void setDomain(String domain) {
		mDomain = domain;
	}

	protected void setDomainPath(String path) {
		mDomainPath = path;
	}

	protected void setDownload(boolean download) {
		mDownload = download;
	}

	protected void setDownloadFilePath(String filePath) {
		mFilePath = filePath;
	}

	public String getBaseUrl() {
		return mDomain + mDomainPath;
	}

	public abstract String getUrl();

	protected abstract void onRequestSuccess(int code, String response);

	protected abstract void onRequestFailure(int code, String response);
}
