/*
 * Exposes messageList as a public field with no accessors, so callers read and assign it directly.
 */
package com.cyvitec.service.responses;

import com.cyvitec.model.TXRecievedMessage;

import java.util.List;

public class TXGetGroupHistoryMessagesResponse extends BaseServiceResponse {
    public List<TXRecievedMessage> messageList;
}
