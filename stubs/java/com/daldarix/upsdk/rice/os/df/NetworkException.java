/*
 * Stand-in for the offer wall's failure to reach its service.
 */
package com.daldarix.upsdk.rice.os.df;

public class NetworkException extends Exception {

	public NetworkException(String message) {
		super(message);
	}
}
