// Stand-in for the social share and sign-in SDK, which no registry serves: the error a failed request reports.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
