/*
 * Voice call action message that records which action (accept, cancel, reject, no reply or hang
 * up) answers an earlier call message, identified by sourceMessageID. Action names travel as
 * strings; actionType(String) maps them to the enum, and action() maps them back.
 * processStatusByAction and processStatus map the same actions to status codes 12 to 16. Both
 * fields are final and set only by the constructor, which also sets the type to
 * MessageVoiceCallAction.
 */
package com.cyvitec.model;

public class TXMessageVoiceCallAction extends TXMessage {
	public static final String Action_Accept = "accept";
	public static final String Action_Cancel = "cancel";
	public static final String Action_Reject = "reject";
	public static final String Action_Noreply = "noreply";
	public static final String Action_Hangup = "hangup";

	private static final long serialVersionUID = 1L;

	public enum TXMessageVoiceCallActionType {
		TXMessageVoiceCallAction_Accept, TXMessageVoiceCallAction_Cancel, TXMessageVoiceCallAction_Reject, TXMessageVoiceCallAction_NoReply, TXMessageVoiceCallAction_Hangup
	}

	private final TXMessageVoiceCallActionType actionType;
	private final String sourceMessageID;

	public TXMessageVoiceCallAction(String sourceMessageID,
			TXMessageVoiceCallActionType actionType) {
		type = TXMessageType.MessageVoiceCallAction;
		this.actionType = actionType;
		this.sourceMessageID = sourceMessageID;
	}

	/**
	 * Matches the name case-insensitively, and null, unknown names and "noreply" all fall through
	 * to NoReply. For example, "HANGUP" gives Hangup and "busy" gives NoReply.
	 */
	public static TXMessageVoiceCallActionType actionType(String actionName) {
		TXMessageVoiceCallActionType actionType = TXMessageVoiceCallActionType.TXMessageVoiceCallAction_NoReply;
		if (Action_Accept.equalsIgnoreCase(actionName))
			actionType = TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Accept;
		else if (Action_Cancel.equalsIgnoreCase(actionName))
			actionType = TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Cancel;
		else if (Action_Reject.equalsIgnoreCase(actionName))
			actionType = TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Reject;
		else if (Action_Hangup.equalsIgnoreCase(actionName))
			actionType = TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Hangup;
		return actionType;
	}

	// 处理状态：12 接听，13 取消，14 拒绝，15 未应答，16 挂断
	public static int processStatusByAction(String actionName) {
		// Null or unknown names default to 15, the same code as "noreply", so the noreply branch
		// and the default agree. For example, "Reject" gives 14.
		int status = 15;
		if (Action_Accept.equalsIgnoreCase(actionName))
			status = 12;
		else if (Action_Cancel.equalsIgnoreCase(actionName))
			status = 13;
		else if (Action_Reject.equalsIgnoreCase(actionName))
			status = 14;
		else if (Action_Noreply.equalsIgnoreCase(actionName))
			status = 15;
		else if (Action_Hangup.equalsIgnoreCase(actionName))
			status = 16;
		return status;
	}

	/**
	 * Inverse of actionType(String): each enum constant maps back to its lowercase name, so
	 * parsing "Accept" and then calling action() returns "accept".
	 */
	public String action() {
		String action = "";
		switch (actionType) {
		case TXMessageVoiceCallAction_Accept:
			action = Action_Accept;
			break;
		case TXMessageVoiceCallAction_Cancel:
			action = Action_Cancel;
			break;
		case TXMessageVoiceCallAction_Reject:
			action = Action_Reject;
			break;
		case TXMessageVoiceCallAction_NoReply:
			action = Action_Noreply;
			break;
		case TXMessageVoiceCallAction_Hangup:
			action = Action_Hangup;
			break;

		}
		return action;
	}

	@Override
	public Object content() {
		return null;
	}

	public TXMessageVoiceCallActionType getActionType() {
		return actionType;
	}

	public String getSourceMessageID() {
		return sourceMessageID;
	}

	/**
	 * Gives the same codes as processStatusByAction, but from the stored enum. NoReply has no case
	 * and keeps the default 15, so both methods give one code per action.
	 */
	public int processStatus() {
		int status = 15;
		switch (actionType) {
		case TXMessageVoiceCallAction_Accept:
			status = 12;
			break;
		case TXMessageVoiceCallAction_Cancel:
			status = 13;
			break;
		case TXMessageVoiceCallAction_Reject:
			status = 14;
			break;
		case TXMessageVoiceCallAction_Hangup:
			status = 16;
			break;
		}

		return status;
	}
}
