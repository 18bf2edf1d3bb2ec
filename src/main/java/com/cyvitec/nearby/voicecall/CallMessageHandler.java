/*
 * Carries out every call state change on the handler's thread. Timer ticks format, store and
 * announce the call duration. Peer loss and ring timeout end the call. Forwarded session messages
 * either start an incoming call or apply the peer's accept, cancel, hang-up or reject. The timer
 * tasks and the forwarder only post messages, and this handler reads and writes the manager's
 * active, connected and currentCall fields directly.
 */
package com.cyvitec.nearby.voicecall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXMessageVoiceCallAction;
import com.cyvitec.model.TXMessageVoiceCallAction.TXMessageVoiceCallActionType;
import com.cyvitec.util.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class CallMessageHandler extends Handler {
	
	final TXVoiceCallManager manager;

	CallMessageHandler(TXVoiceCallManager manager) {
		this.manager = manager;
	}
	
	// what: 1 duration tick, 2 peer gone, 3 ring timeout, 0 session message
	@SuppressLint("SimpleDateFormat")
	@Override
	public void handleMessage(Message msg) {
		// The null check drops ticks that arrive when no call is held.
		if (msg.what == TXVoiceCallManager.MSG_TICK) {
			if (manager.currentCall != null) {
				long delta = (Long)msg.obj;
				DateFormat fmt;
				// Hours appear only from one hour on: 65 seconds shows as 01:05, and 3725 seconds
				// as 01:02:05.
				if (delta >= 3600) {
					fmt = new SimpleDateFormat("HH:mm:ss");
				} else {
					fmt = new SimpleDateFormat("mm:ss");
				}
				// The value is a duration, so no local time zone offset may apply
				fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
				// The seconds become milliseconds since the epoch, so formatting in UTC prints the
				// elapsed time.
				String str = fmt.format(new Date(delta * 1000));
				manager.currentCall.message.updateContent(str);
				manager.notifyDurationChanged(str);
				// The stored content is Base64-encoded, while the message in memory keeps the
				// plain text.
				DataManager.getInstance().updateMessageContent(AppUtils.encodeBase64String(str),
						manager.currentCall.message.messageId);
				manager.sendNotificationCommand(TXNotificationService.CMD_UPDATE);
			}
			return;
		} 
		
		// A vanished peer ends the call either way: a connected call finishes through resetCall,
		// and an unanswered one becomes no reply with its ringtone stopped.
		if (msg.what == TXVoiceCallManager.MSG_PEER_GONE) {
			// Stop
			manager.releaseAudioFocus();
			manager.active = false;
			manager.stopPolling();
			manager.stopRingTimeout();
			
			if (manager.currentCall != null) {
				int msgStatus = -1;
				if (manager.connected) {
					manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_Finished;
					manager.resetCall();
					manager.notifyCallEnded();
					msgStatus = TXMessage.TXProcessStatus_Finished;
				} else {
					manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_NoReply;
					manager.notifyNoReply();
					manager.stopRingtone();
					msgStatus = TXMessage.TXProcessStatus_NoReply;
				}
				
				DataManager.getInstance().updateMessageIdAndState(manager.currentCall.message.messageId,
						manager.currentCall.message.messageId, 
						TXMessage.MESSAGE_SEND_SUCCESS, 
						msgStatus);
			}
			return;
		}
		
		// Nobody answered within 60 seconds. Unlike the peer-gone case, the notification is
		// removed here.
		if (msg.what == TXVoiceCallManager.MSG_RING_TIMEOUT) {
			// Stop
			manager.releaseAudioFocus();
			manager.active = false;
			manager.stopPolling();
			manager.stopRingTimeout();
			manager.stopRingtone();
			
			if (manager.currentCall != null) {
				manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_NoReply;
				manager.notifyNoReply();
				
				DataManager.getInstance().updateMessageIdAndState(manager.currentCall.message.messageId,
						manager.currentCall.message.messageId, 
						TXMessage.MESSAGE_SEND_SUCCESS, 
						TXMessage.TXProcessStatus_NoReply);
				
				// Stop notification
				manager.sendNotificationCommand(TXNotificationService.CMD_REMOVE);
			}
			return;
		}
		
		// Every other message is a session bundle posted by CallMessageForwarder.
		SessionMessageBundle bundle = (SessionMessageBundle) msg.obj;
		if (bundle.message.type == TXMessage.TXMessageType.MessageVoiceCall) {
			// Incoming call
			if (manager.active) {
				// Two call at the same time
				// Backup current call info
				VoiceCallInfo current = new VoiceCallInfo(
						manager.currentCall.peer, 
						manager.currentCall.outgoing, 
						manager.currentCall.message);
				manager.currentCall = new VoiceCallInfo(manager.nearbyManager.findPeer(
						bundle.message.senderID), false, (TXMessageVoiceCall) bundle.message);
				
				manager.sendCallAction(TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Reject);
				// Restore current call info
				manager.currentCall = current;
				return;
			}
			TelephonyManager telephonyManager = (TelephonyManager) manager.context.
					getSystemService(Context.TELEPHONY_SERVICE);  
			// A phone call that is ringing or off hook also rejects the voice call. currentCall is
			// cleared afterwards because no call is held.
			int state = telephonyManager.getCallState();
			if (state == TelephonyManager.CALL_STATE_OFFHOOK ||
					state == TelephonyManager.CALL_STATE_RINGING) {
				manager.currentCall = new VoiceCallInfo(manager.nearbyManager.findPeer(
						bundle.message.senderID), false, (TXMessageVoiceCall) bundle.message);
				manager.sendCallAction(TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Reject);
				manager.currentCall = null;
				return;
			}
			
			// Ringing starts: polling watches the caller, the ring timeout and ringtone begin, and
			// the listeners are asked to open the call screen.
			manager.currentCall = new VoiceCallInfo(manager.nearbyManager.findPeer(
					bundle.message.senderID), false, (TXMessageVoiceCall) bundle.message);
			manager.active = true;
			manager.startPolling();
			manager.startRingTimeout();
			manager.startRingtone();
			manager.notifyIncomingCall();
			
			// The notification is shown only when the app is in the background.
			if (AppUtils.isAppInBackground(manager.context)) {
				// Start notification
				manager.sendNotificationCommand(TXNotificationService.CMD_SHOW);
			}
			
		} else if (bundle.message.type == TXMessage.TXMessageType.MessageVoiceCallAction) {
			// Incoming Action
			if (!manager.active) {
				return;
			}
			
 			TXMessageVoiceCallAction action = (TXMessageVoiceCallAction) bundle.message;
 			// The caller's side receives Accept: ringing stops and the engine connects to the
 			// peer's private chat address.
 			if (action.getActionType() == TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Accept) {
 				manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_Connected;
 				manager.stopRingTimeout();
 				manager.stopRingtone();
 				manager.connectTo(manager.currentCall.peer.getPrivateChatIp());
 				manager.notifyCallConnected();
 				
 				manager.sendNotificationCommand(TXNotificationService.CMD_UPDATE);
				
			} else if (action.getActionType() == TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Cancel) {
				// Cancel reaches the callee while it rings. No engine is running yet, so resetCall
				// is not needed.
				manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_Cancelled;
				manager.active = false;
				manager.stopPolling();
				manager.stopRingTimeout();
				manager.stopRingtone();
				manager.notifyCallCancelled();
				
				manager.sendNotificationCommand(TXNotificationService.CMD_REMOVE);

				manager.releaseAudioFocus();
			} else if (action.getActionType() == TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Hangup) {
				// Hangup ends a connected call; resetCall stops the engine, polling and the
				// duration timer.
				manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_Finished;
				manager.resetCall();
				manager.notifyCallEnded();
				
				manager.sendNotificationCommand(TXNotificationService.CMD_REMOVE);

				manager.releaseAudioFocus();
			} else if (action.getActionType() == TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Reject) {
				// The callee declined the outgoing call, so the caller's ringing is torn down.
				manager.currentCall.message.processStatus = TXMessage.TXProcessStatus_Rejected;
				manager.active = false;
				manager.stopPolling();
				manager.stopRingTimeout();
				manager.stopRingtone();
				manager.notifyCallRejected();
				
				manager.sendNotificationCommand(TXNotificationService.CMD_REMOVE);
				
				manager.releaseAudioFocus();
			}
		}
	}
}
