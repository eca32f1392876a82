// Stand-in for the third-party push SDK, which no registry serves: a pass-through message as handed to the service.
package com.igexin.sdk.message;

public class GTTransmitMessage {

	private String appid, taskId, messageId, pkgName, clientId;
	private byte[] payload;

	public String getAppid() {
		return appid;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getClientId() {
		return clientId;
	}

	public byte[] getPayload() {
		return payload;
	}
}
