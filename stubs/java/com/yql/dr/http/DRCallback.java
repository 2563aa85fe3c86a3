/*
 * Stand-in for the Dianru offer wall SDK's data callback: the reply as JSON text.
 */
package com.yql.dr.http;

public interface DRCallback {

	void callback(String result);
}
