/*
 * Callback pair receiving a status code and response text for each outcome.
 */
package com.prisatra.sdk.gamesdk.net;

public abstract class HTTPRequestHandler {
	
	public abstract void onSuccess(int code, String response);
	
	public abstract void onFailure(int code, String response);

}
