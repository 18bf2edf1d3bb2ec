/*
 * Reacts to the shared web socket. An open resets the retry count, and errors and closes schedule
 * reconnects with a backoff. Each text message is parsed, acknowledged with a receipt, filtered by
 * the application's supported types and by duplicate ids, copied into a TXRecievedMessage and
 * passed through the ServiceStatus handlers. The service's connectAttempts counter and its lazily
 * created serviceStatus are shared with TXMessageService.
 */
package com.cyvitec.web.service;

import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.service.ResponseParser;
import com.cyvitec.service.responses.TXMessageRecieveResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.socket.WebCache;
import com.cyvitec.web.socket.WebSocketHandler;

class SocketCallback extends WebSocketHandler {

	final TXMessageService service;

	SocketCallback(TXMessageService service) {
		this.service = service;
	}

	@Override
	public void onOpen() {
		this.service.connectAttempts = 0;
	}

	// after five quick retries the next reconnect waits a minute
	@Override
	public void onError(Exception error) {
		// connectAttempts counts failures since the last open. Reaching 5 selects the 60000 ms
		// delay and resets the count before the increment, which leaves it at 1. Example: failures
		// one to five wait 1000 ms each and the sixth waits 60000 ms. After that only four quick
		// retries come before each long wait.
		long delay = 1000L;
		if (this.service.connectAttempts == 5) {
			delay = 60000L;
			this.service.connectAttempts = 0;
		}
		this.service.scheduleReconnect(delay);
		this.service.connectAttempts++;
		error.printStackTrace();
	}

	@Override
	public void onClose(int code, String reason) {
		// Closes use the same counter and backoff as errors, so both count toward the long delay.
		long delay = 1000L;
		if (this.service.connectAttempts == 5) {
			delay = 60000L;
			this.service.connectAttempts = 0;
		}
		this.service.scheduleReconnect(delay);
		this.service.connectAttempts++;
	}

	@Override
	public void onTextMessage(String content) {
		TXMessageRecieveResponse serverMessage = (TXMessageRecieveResponse) ResponseParser
				.parseResponse(content,
						TXMessageRecieveResponse.class);
		// Text that cannot be parsed is dropped before any receipt is sent.
		if (serverMessage == null) {
			return;
		}
		int type = serverMessage.getType();
		// A receipt goes out for every parsed message, including duplicates and types the
		// application cannot handle, but only while the socket is open.
		if (WebCache.getInstance() != null && WebCache.getInstance().isOpen()) {
			String receipt = String.format(
					this.service.getApplicationContext().getResources()
							.getString(ResourceIds2.message_receipt_format),
					serverMessage.getMessageIDText(),
					serverMessage.getType());
			WebCache.getInstance().send(receipt);
		}
		if (!((TXApplication) this.service.getApplication()).getMessageTypes()
				.contains(type)) {
			LogUtil.debug("msgservice", "can't handle message type "
					+ type);
			return;
		}

			// serviceStatus is created on first use, with the service as its context.
			if (this.service.serviceStatus == null) {
				this.service.serviceStatus = new ServiceStatus(this.service);
			}

			// A message whose id is already stored for this school and user is ignored after its
			// receipt has been sent.
			if (!this.service.serviceStatus.containsMessage(
					serverMessage.getMessageIDText(),serverMessage.getSchoolId(),UserSession.getInstance().user.getId())) {
				TXRecievedMessage message = new TXRecievedMessage();
				message.setMessageContent(serverMessage.getMessageContent());
				message.setMessageIDText(serverMessage.getMessageIDText());
				// Arrival time is used here; handleChatMessage replaces it for history messages.
				message.setMessageDate(AppUtils.currentTime());
				message.setPostTo((int) serverMessage.getPostTo());
				message.setSenderID((int) serverMessage.getSenderID());
				message.setSenderName(serverMessage.getSenderName());
				message.setType(type);
				message.setScopeType(1);
				message.setResourceUUID(serverMessage.getResourceUUID());
				message.setHistoryTag(serverMessage.getHistoryTag());
				message.setSchoolId(serverMessage.getSchoolId());
				message.setGroupId(serverMessage.getGroupId());
				// A negative postTo is replaced by the negated sender id. Example: sender 42 with
				// postTo -1 gives postTo -42.
				if (serverMessage.getPostTo() < 0) {
					message.setPostTo((int) -serverMessage.getSenderID());									
				}

				// Order matters: each handler returns true to stop dispatch. Type 121 only
				// triggers a group fetch and then continues. Ping is checked before handleChatMessage,
				// so type 900 is never stored.
				if (this.service.serviceStatus.handleOfflineNotification(message)) {
					return;
				}

				if (this.service.serviceStatus.handleProfileUpdate(message)) {
					return;
				} else if (this.service.serviceStatus
						.handleUserProfileMessage(message)) {
					return;
				}
				if (message.getType() == 121) {
					this.service.serviceStatus.handleGroupMessage(message);
				}

				if (this.service.serviceStatus.handleNotification(message,
						this.service)) {
					return;
				}

				if (this.service.serviceStatus.isPingMessage(message)) {
					return;
				}
				

				// Anything not claimed above, type 121 included after its group check, is handled
				// as a chat message.
				this.service.serviceStatus.handleChatMessage(message, this.service);
			}
		
	}
	/**
	 * Binary and raw frames are only logged with their length.
	 */
	@Override
	public void onBinaryMessage(byte[] data){
		LogUtil.debug("test","onBinaryMessage size="+data.length);
	}
	@Override
	public void onRawTextMessage(byte[] data) {
		LogUtil.debug("test","onRawTextMessage size="+data.length);
	}
}
