/*
 * Stand-in for the offer wall's refusal of a request, with its error code.
 */
package com.daldarix.upsdk.rice.os.df;

public class ErrorCodeException extends Exception {

	private final int errCode;

	public ErrorCodeException(int errCode) {
		super("error " + errCode);
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
