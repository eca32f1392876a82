// Stand-in for the third-party push SDK, which no registry serves: the result of a set-tag command.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

	private String sn;
	/** Numeric result code; "0" is success. */
	private String code = "0";

	public String getSn() {
		return sn;
	}

	public String getCode() {
		return code;
	}
}
