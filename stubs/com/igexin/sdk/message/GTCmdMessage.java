// Stand-in for the third-party push SDK, which no registry serves: the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage {

	private int action;

	public int getAction() {
		return action;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{action=" + action + "}";
	}
}
