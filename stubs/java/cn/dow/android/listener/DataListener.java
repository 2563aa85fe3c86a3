/*
 * Stand-in for the DOW offer wall's data callback: o[0] is the list (or detail map) asked for.
 */
package cn.dow.android.listener;

public interface DataListener {

	void onResponse(Object... o);

	void onError(String errorMsg);
}
