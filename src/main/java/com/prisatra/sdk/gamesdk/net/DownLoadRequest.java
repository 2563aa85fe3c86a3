/*
 * Builds a download request with chainable setters that forward to HttpRequest and return this, so
 * calls can be chained. It reports success and failure by wrapping the code and response text in a
 * BaseResponse and passing it to a single handler.
 */
package com.prisatra.sdk.gamesdk.net;

public class DownLoadRequest extends HttpRequest{
	
	/** TAG */
	private static final String TAG = DownLoadRequest.class.getName();
	
	/** path */
	private static String mPath = "";

	/** 响应 Handler*/
	private HttpResponseHandler<BaseResponse> mResponseHandler;

	/**
	 * Passes the static empty mPath to the superclass. The handler may be null, in which case
	 * results are dropped.
	 */
	public DownLoadRequest(HttpResponseHandler<BaseResponse> responseHandler) {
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
	public DownLoadRequest setHost(String target) {
		setDomain(target);
		return this;
	}
	
	/**
	 * 设置路径
	 * @param target
	 * @return
	 */
	public DownLoadRequest setPath(String target) {
		setDomainPath(target);
		return this;
	}
	
	/**
	 * 设置文件存储路径
	 * @param target
	 * @return
	 */
	public DownLoadRequest setTargetFilePath(String target) {
		// Sets the location used when the response is saved.
		setDownloadFilePath(target);
		return this;
	}
	
	/**
	 * 设置是否是下载请求
	 * @param target
	 * @return
	 */
	public DownLoadRequest setDownloadRequest(boolean target) {
		setDownload(target);
		return this;
	}
	
	
	/**
	 * Wraps the code and body in a new BaseResponse for every call, so handlers do not share
	 * response objects.
	 */
	@Override
	protected void onRequestSuccess(int code, String response) {
		
		BaseResponse base = new BaseResponse(); 
		base.msg = response;
		base.code = code;
		
		if (mResponseHandler != null) {
			mResponseHandler.onResponse(base);
		}

	}
	/**
	 * Builds the same BaseResponse as on success, so the handler can tell outcomes apart only by
	 * the code.
	 */
	@Override
	protected void onRequestFailure(int code, String response) {
		
		BaseResponse base = new BaseResponse(); 
		base.msg = response;
		base.code = code;
		
		if (mResponseHandler != null) {
			mResponseHandler.onResponse(base);
		}
	}

}
