/*
 * Public-field request for a group's past messages. The constructor sets the user and group ids,
 * while limitation stays 0 and lastMessageId stays null unless assigned.
 */
package com.cyvitec.service.requests;

public class TXGetGroupHistoryMessagesRequest extends BaseServiceRequest {
	public int userId;
	public int groupId;
	public int limitation;
	public String lastMessageId;

	public TXGetGroupHistoryMessagesRequest(int userId, int groupId) {
		super();

		this.userId = userId;
		this.groupId = groupId;
	}
}
