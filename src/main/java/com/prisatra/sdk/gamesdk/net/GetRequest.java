/*
 * Builds a plain GET request through chainable setters that return this, and reports both outcomes
 * to one handler as a BaseResponse carrying the code and body text.
 */
package com.prisatra.sdk.gamesdk.net;

public class GetRequest extends HttpRequest{
	/** path */
	private static String mPath = "";

	/** 响应 Handler*/
	private HttpResponseHandler<BaseResponse> mResponseHandler;

	/**
	 * Passes the static empty mPath to the superclass; a null handler drops results.
	 */
	public GetRequest(HttpResponseHandler<BaseResponse> responseHandler) {
		super(mPath);
		mResponseHandler = responseHandler;
	}
	
	@Override
	public String getUrl() {
		return getBaseUrl();
	}
	
	/**
	 * 设置请求域名
	 * @param target
	 * @return
	 */
	public GetRequest setHost(String target) {
		setDomain(target);
		return this;
	}
	
	/**
	 * 设置路径
	 * @param target
	 * @return
	 */
	public GetRequest setPath(String target) {
		setDomainPath(target);
		return this;
	}

	/**
	 * 设置是否是下载请求
	 * @param target
	 * @return
	 */
	public GetRequest setGetRequest(boolean target) {
		// Forwards to setDownload, the same setter that DownLoadRequest uses for its download
		// flag.
		setDownload(target);
		return this;
	}
	
	@Override
	protected void onRequestSuccess(int code, String response) {
		BaseResponse base = new BaseResponse(); 
		base.code = code;
		base.msg = response;
		
		if (mResponseHandler != null) {
			mResponseHandler.onResponse(base);
		}

	}
	/**
	 * Failure produces the same BaseResponse shape as success, so only code distinguishes them.
	 */
	@Override
	protected void onRequestFailure(int code, String response) {
		
		BaseResponse base = new BaseResponse(); 
		base.code = code;
		base.msg = response;
		
		if (mResponseHandler != null) {
			mResponseHandler.onResponse(base);
		}
	}

}
