/*
 * Holds a response's status code and body, and leaves turning the body into a result to subclasses
 * through parse.
 */
package com.prisatra.sdk.gamesdk.net;

/**
 * HttpResponse 是请求所有 Reponse 的基础对象
 * 
 *
 */
public abstract class HttpResponse {
	
	private static final String LOG_TAG = HttpResponse.class.getName();
	
	/** 响应码：2xx为请求成功*/
	public int code;
	
	/** 响应体*/
	public String msg;
	
	/**
	 * 解析请求的返回对象
	 * @return
	 */
	public abstract String parse();

	public HttpResponse(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public HttpResponse() {
	}

	/**
	 * Code 200 with msg "ok" gives "&code=200&msg=ok"; a null msg prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("&code=").append(code);
		sb.append("&msg=").append(msg);
	
		return sb.toString();
	}
}
