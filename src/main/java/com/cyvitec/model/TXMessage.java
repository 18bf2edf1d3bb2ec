/*
 * Abstract base for chat and event messages: public fields carry the sender, ids, timing, and send
 * and process states, and each subclass supplies its payload through content(). Copies come from
 * cloneMessage, which uses Object.clone and so copies fields shallowly; a subclass's object fields
 * end up shared between the original and the copy.
 */
package com.cyvitec.model;

import java.io.Serializable;

public abstract class TXMessage implements Serializable, Cloneable {
	public enum TXMessageType {
		MessageText, 
		MessageImage, 
		MessageFile, 
		MessageNotes, 
		MessageAddFriends, 
		MessageAddFriendsRequest, 
		MessageAddFriendAnswer, 
		MessageDeleteFriends, 
		MessageTimeStamp, 
		MessageComment, 
		MessageAddFriendsToGroup, 
		MessageFileUploaded, 
		MessageNotFriend, 
		MessageDismissGroup, 
		MessageLeaveGroup, 
		MessageListening, 
		MessageVoiceCall, 
		MessageVoiceCallAction, 
		MessageCommentEvent,
		MessageActivityEvent, 
		MessageMommentEvent, 
		MessageSocialGroupEvent, 
		MessageAddAllToGroup, 
		MessageMomentIntroduction,
		MessageActivityIntroduction, 
		MessageActivityClosingRefused, 
		MessageActivityClosingRequest, 
		MessageActivityClosed, 
		MessageActivityCanceled, 
		MessageActivityCloseApproved, 
		MessageActivityCrowdFunding, 
		MessageActivityDistribute, 
		MessageCoinsAssign, 
		MessageTransferSchool, 
		MessageSetSchoolAdmin
	}
	/**
	 * sendState uses these values and starts at MESSAGE_SENDING.
	 */
	public static final int MESSAGE_SENDING = 1;
	public static final int MESSAGE_SEND_SUCCESS = 2;
	public static final int MESSAGE_SEND_FAIL = 3;
	public static final int MESSAGE_DRAFT = 4;
	public static final int MESSAGE_SEND_FILE_CANCEL = 5;
	public static final int MESSAGE_SEND_FILE_SUCCESS = 6;
	public static final int MESSAGE_SEND_FILE_FAIL = 7;
	public static final int MESSAGE_SEND_FILE_TRANSFERING = 8;

	/**
	 * Process states fall in two ranges, 1 to 16 and 101 to 102; processStatus starts at 0, which
	 * is none of them.
	 */
	public static final int TXProcessStatus_Processing = 1;
	public static final int TXProcessStatus_Processed = 2;
	public static final int TXProcessStatus_CancelProcess = 3;
	public static final int TXProcessStatus_WaitingProcess = 4;
	public static final int TXProcessStatus_FailedProcess = 5;
	public static final int TXProcessStatus_None = 6;
	public static final int TXProcessStatus_WaitingDownload = 7;
	public static final int TXProcessStatus_Downloading = 8;
	public static final int TXProcessStatus_PauseDownload = 9;
	public static final int TXProcessStatus_DownloadFinished = 10;
	public static final int TXProcessStatus_Calling = 11;
	public static final int TXProcessStatus_Connected = 12;
	public static final int TXProcessStatus_Cancelled = 13;
	public static final int TXProcessStatus_Rejected = 14;
	public static final int TXProcessStatus_NoReply = 15;
	public static final int TXProcessStatus_Finished = 16;

	public static final int TXProcessStatus_Unread = 101;
	public static final int TXProcessStatus_Read = 102;

	private static final long serialVersionUID = 1L;
	public int sendState = MESSAGE_SENDING;
	public int senderID;
	public String schoolId;
	public String resourceUUID;
	public TXMessageType type;
	public String messageId;
	public long messageDate;
	public String senderName;
	public int processStatus;
	public boolean isSystemMessage = false;
	public boolean showOnTop = false;
	public boolean disabled = false;
	public long messageNo = -1;
	public int scopeType = 0;
	public int postTo;
	public long sessionIndexID;

	public TXMessage cloneMessage() {
		TXMessage clone = null;
		try {
			// The class implements Cloneable, so Object.clone does not throw here for any
			// subclass; if it ever did, the trace is printed and null is returned.
			clone = (TXMessage) this.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}

	/**
	 * Each subclass decides what its payload object is, and it may be null.
	 */
	public abstract Object content();

	/**
	 * Widens the int senderID to long before comparing, so senderID 42 and userID 42 give true;
	 * the result is boxed as a Boolean.
	 */
	public Boolean isCurrentUserMessage(long userID) {
		if (senderID == userID)
			return true;
		return false;
	}
}
