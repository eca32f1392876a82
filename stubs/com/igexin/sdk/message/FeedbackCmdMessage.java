// Stand-in for the third-party push SDK, which no registry serves: the result of a feedback command.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

	private String appid, taskId, actionId, result, clientId;
	private long timeStamp;

	public String getAppid() {
		return appid;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getActionId() {
		return actionId;
	}

	public String getResult() {
		return result;
	}

	public String getClientId() {
		return clientId;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
