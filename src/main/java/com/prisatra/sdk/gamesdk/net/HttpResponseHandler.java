package com.prisatra.sdk.gamesdk.net;

/**
 * HttpResponseHandler 是处理请求回调的接口
 * 
 *
 */
public interface HttpResponseHandler<T> {
	/**
	 * 处理响应回调
	 * 
	 * @param response
	 */
	void onResponse(T response);
}
