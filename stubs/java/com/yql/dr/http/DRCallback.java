package com.yql.dr.http;

/** Stand-in for the Dianru offer wall SDK's data callback: the reply as JSON text. */
public interface DRCallback {

	void callback(String result);
}
