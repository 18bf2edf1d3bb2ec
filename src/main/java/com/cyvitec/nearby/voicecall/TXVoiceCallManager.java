/*
 * Runs one voice call at a time between nearby peers. The UI calls startCall or startOutgoingCall,
 * acceptCall, rejectCall, cancelCall and hangUpCall. Peer messages, timer events and phone-state
 * broadcasts reach the manager through CallMessageHandler on the handler's thread or through
 * onReceive. The state is held in active (the call is ringing or running), connected (the audio
 * link is set up) and currentCall, whose message.processStatus records the outcome. Three daemon
 * timers feed the handler: peer polling, a 60-second ring timeout and a one-second duration tick.
 * Each change goes to the registered VoiceCallListener objects and is mirrored in
 * TXNotificationService.
 */
package com.cyvitec.nearby.voicecall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.app.resources.SoundResources;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageVoiceCallAction;
import com.cyvitec.model.TXMessageVoiceCallAction.TXMessageVoiceCallActionType;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.util.AppUtils;
import com.dalromex.call.CallEngine;
import com.dalromex.call.EngineException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TXVoiceCallManager extends BroadcastReceiver {

	/**
	 * Set in bindActivity. The poll task and the handler use it to check whether the peer is
	 * available and to find incoming callers.
	 */
	NearbyManager nearbyManager;

	Context context;
	private CallEngine voiceEngine;
	private MessageSender2 messageSender;
	
	/**
	 * True from the start of ringing until the call ends or fails. An incoming call that arrives
	 * while it is true is rejected.
	 */
	boolean active;
	/**
	 * True only after the engine has accepted the remote IP. It decides hang-up versus cancel or
	 * reject, and finished versus no reply.
	 */
	boolean connected;
	
	/**
	 * Most methods read this field without a null check, so it must be set before they run.
	 */
	VoiceCallInfo currentCall; 
	
	final static int MSG_TICK = 1;
	final static int MSG_PEER_GONE = 2;
	final static int MSG_RING_TIMEOUT = 3;
	
	/**
	 * There are three timers
	 * 		1. duration timer, Update every second
	 * 		2. poll peer, Update every 2 second, For detecting whether peer online. 
	 * 		3. ring timeout timer for to detecting an ringing timeout, If timeout, cancel this call.
	 */
	private Timer durationTimer;
	private Timer pollTimer;
	private Timer ringTimeoutTimer;
	
	private SoundPool soundPool;
	/**
	 * soundId is returned by SoundPool.load. streamId is the looping playback, set by
	 * SoundLoadListener and stopped by stopRingtone.
	 */
	int soundId;
	int streamId;
	private Vibrator vibrator;
	
	/**
	 * Created along with this manager, so it is bound to the looper of the thread that constructs
	 * the manager.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CallMessageHandler(this);
	
	/**
	 * Added to the message sender in bindActivity and removed in unregister.
	 */
	MessageListener messageListener = new CallMessageForwarder(this);
	
	/**
	 * addListener keeps this list free of duplicates, and each notify method calls the listeners
	 * in the order they were added.
	 */
	private final List<VoiceCallListener> listeners;
	
	/**
	 * Looked up on the first call to getPeerAvatarId and returned on every later call.
	 */
	private TXUser peerUser;
	
	public TXVoiceCallManager(Context context) {
		this.context = context;
		active = false;
		connected = false;
		this.listeners = new ArrayList<VoiceCallListener>();
		
		// Phone-state and outgoing-call broadcasts arrive in onReceive, which ends any active
		// call. unregister undoes this registration.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
		context.registerReceiver(this, filter);
		
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	/**
	 * Reverses the constructor's receiver registration, and also removes the session listener if
	 * bindActivity has run.
	 */
	public void unregister() {
		context.unregisterReceiver(this);
		if (messageSender != null) {
			messageSender.removeListener(messageListener);
		}
	}
	
	public void addListener(VoiceCallListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(VoiceCallListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	public boolean isActive() {
		return active;
	}
	
	public boolean isConnected() {
		return connected;
	}
	
	public VoiceCallInfo getCurrentCall() {
		return currentCall;
	}
	
	/**
	 * Must run before any call operation. The engine, sender and nearbyManager are set only here,
	 * and startCall, acceptCall and resetCall use them without null checks.
	 */
	public void bindActivity(Activity activity) {
		voiceEngine = new CallEngine(activity);
		
		messageSender = ((TXApplication) activity.getApplication()).getNearbySender();
		messageSender.addListener(messageListener);
		
		nearbyManager = ((TXApplication)activity.getApplication()).peekNearbyService();
		// The host screen was created before this manager, so it did not register itself.
		addListener((VoiceCallListener) activity);
	}
	
	/**
	 * The same instance is used to request and to abandon focus; a focus loss ends the call.
	 */
	AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusChangeHandler(this);

	/**
	 * Both focus helpers do nothing until bindActivity has created the engine.
	 */
	private void requestAudioFocus() {
		if (voiceEngine != null) {
			voiceEngine.requestAudioFocus(audioFocusListener);
		}
	}

	public void releaseAudioFocus() {
		if (voiceEngine != null) {
			voiceEngine.abandonAudioFocus(audioFocusListener);
		}
	}
	
	/**
	 * Start an new voice call session by this user
	 */
	public void startCall(VoiceCallInfo call) {
		// Unlike startOutgoingCall, this also starts polling the peer and leaves processStatus as
		// given in call.message.
		this.active = true;
		this.currentCall = call;
		messageSender.onVoiceCall(call.message);
		
		startPolling();
		startRingTimeout();
		startRingtone();
	}
	
	// Status values: 11 calling, 12 connected, 13 cancelled, 14 rejected, 15 no reply, 16 finished
	public void startOutgoingCall() {
		// Needs currentCall to be set already. Unlike startCall, it starts no peer polling.
		currentCall.message.processStatus = TXMessage.TXProcessStatus_Calling;
		active = true;
		messageSender.onVoiceCall(currentCall.message);

		startRingTimeout();
		startRingtone();
	}
	
	/**
	 * Accept is sent before connectTo, so the caller hears the answer even if the local engine
	 * then fails; in that case connectTo sends a Hangup.
	 */
	public void acceptCall() {
		currentCall.message.processStatus = TXMessage.TXProcessStatus_Connected;
		stopRingTimeout();
		stopRingtone();
		
		sendCallAction(TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Accept);
		connectTo(currentCall.peer.getPrivateChatIp());
	}
	
	/**
	 * Hangup is sent before resetCall clears active and connected and stops the duration timer,
	 * polling and the engine.
	 */
	public void hangUpCall() {
		currentCall.message.processStatus = TXMessage.TXProcessStatus_Finished;
		active = false;
		
		stopPolling();
		
		sendCallAction(TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Hangup);
		resetCall();
		
		releaseAudioFocus();
	}
	
	/**
	 * Ends an incoming call that is still ringing: polling, the ring timeout and the ringtone
	 * stop, Reject goes to the caller and audio focus is given up.
	 */
	public void rejectCall() {
		currentCall.message.processStatus = TXMessage.TXProcessStatus_Rejected;
		active = false;
		
		stopPolling();
		stopRingTimeout();
		stopRingtone();
		
		sendCallAction(TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Reject);
		
		releaseAudioFocus();
	}
	
	/**
	 * The caller withdraws a ringing call: the ring timeout and ringtone stop and Cancel goes to
	 * the peer.
	 */
	public void cancelCall() {
		currentCall.message.processStatus = TXMessage.TXProcessStatus_Cancelled;
		active = false;
		
		stopRingTimeout();
		stopRingtone();
		
		sendCallAction(TXMessageVoiceCallActionType.TXMessageVoiceCallAction_Cancel);
		
		releaseAudioFocus();
	}

	/**
	 * Any phone-state change or outgoing phone call ends the voice call. finishCall does nothing
	 * when no call is active.
	 */
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		releaseAudioFocus();
		finishCall();
	}

	/**
	 * A connected call is hung up. An unconnected call is cancelled when currentCall.outgoing is
	 * set and rejected otherwise. The notification is removed in every case.
	 */
	final void finishCall() {
		// Example: an outgoing call that has not been answered has active true, connected false
		// and outgoing true, so it is cancelled and Cancel goes to the peer.
		if (active) {
			if (connected) {
				hangUpCall();
				notifyCallEnded();
			} else if (currentCall.outgoing) {
				cancelCall();
				notifyCallCancelled();
			} else {
				rejectCall();
				notifyCallRejected();
			}
			
			sendNotificationCommand(TXNotificationService.CMD_REMOVE);
		}
	}
	
	/**
	 * Every command carries the current status text and avatar id, so currentCall must be
	 * non-null. The service ignores update until a show has built its notification.
	 */
	public void sendNotificationCommand(String command) {
		Intent intent = new Intent(context, TXNotificationService.class);
		intent.setAction(TXNotificationService.ACTION_CONTROL);
		intent.putExtra(TXNotificationService.EXTRA_CMD_KEY, command);
		intent.putExtra(TXNotificationService.EXTRA_NOTIFICATION, getStatusText(currentCall.message));
		intent.putExtra(TXNotificationService.EXTRA_PHOTO, getPeerAvatarId(currentCall.message));
		context.startService(intent);
	}
	
	public void setSpeakerOn(boolean on) {
		if (voiceEngine != null) {
			voiceEngine.setSpeakerphone(on);
		}
	}
	
	public void setMuted(boolean muted) {
		if (voiceEngine != null) {
			voiceEngine.setMute(muted);
		}
	}
	
	/**
	 * The direction decides the peer: for a message this user sent, the lookup uses the negated
	 * postTo, and otherwise the sender id; the ids come from currentCall.message.
	 */
	private String getPeerAvatarId(TXMessage message) {
		String avatarId = "";
		if (peerUser != null) {
			return peerUser.getAvatarThumbnailId();
		}
		if (message == null) 
			return avatarId;
		
		boolean fromMe = message.senderID == UserSession.getInstance().user.getId();
		if (fromMe) {
			peerUser = DataManager.getInstance().getUser(
					-currentCall.message.postTo, 
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
		} else {
			peerUser = DataManager.getInstance().getUser(
					currentCall.message.senderID, 
					UserSession.getInstance().user.getId(), 
					UserSession.getInstance().schoolId);
		}
		
		if (peerUser != null) {
			avatarId = peerUser.getAvatarThumbnailId();
		}
		
		return avatarId;
	}
	
	/**
	 * Maps processStatus and direction to a string resource, and an unknown status gives an empty
	 * string. Example: an incoming call still calling gives the sender's name followed by the
	 * calling1 text, and a connected call whose content is 01:05 gives the connected text plus
	 * (01:05).
	 */
	private String getStatusText(TXMessage message) {
		String result = "";
		
		if (message == null) 
			return result;
		
		boolean fromMe = message.senderID == UserSession.getInstance().user.getId();
		int msgId = -1;
		if (message.processStatus == TXMessage.TXProcessStatus_Calling) {
			if (!fromMe) {
				msgId = ResourceIds2.voicecall_status_calling1;
				result = this.context.getString(msgId);
				result = message.senderName + result;
			} else {
				msgId = ResourceIds2.voicecall_status_calling;
				result = this.context.getString(msgId);
			}
		} else if (message.processStatus == TXMessage.TXProcessStatus_Connected) {
			msgId = ResourceIds2.voicecall_status_connected;
			result = this.context.getString(msgId);
		} 
		else if (message.processStatus == TXMessage.TXProcessStatus_Cancelled) {
			if (fromMe) {
				msgId = ResourceIds2.voicecall_calling_status_cancelled;
			} else {
				msgId = ResourceIds2.voicecall_called_status_cancelled;
			}
			result = this.context.getString(msgId);
		} else if (message.processStatus == TXMessage.TXProcessStatus_Rejected) {
			if (fromMe) {
				msgId = ResourceIds2.voicecall_calling_status_rejected;
			} else {
				msgId = ResourceIds2.voicecall_called_status_rejected;
			}
			result = this.context.getString(msgId);
		} else if (message.processStatus == TXMessage.TXProcessStatus_NoReply) {
			if (fromMe) {
				msgId = ResourceIds2.voicecall_calling_status_noreply;
			} else {
				// On the receiving side, no reply shows the called-side rejected text.
				msgId = ResourceIds2.voicecall_called_status_rejected;
			}
			result = this.context.getString(msgId);
		} else if (message.processStatus == TXMessage.TXProcessStatus_Finished) {
			msgId = ResourceIds2.voicecall_calling_status_finished;
			result = this.context.getString(msgId);
		}
		
		if ((message.processStatus == TXMessage.TXProcessStatus_Finished 
					|| message.processStatus == TXMessage.TXProcessStatus_Connected) && 
				!AppUtils.isEmpty((String)message.content())) {
			result += "(" + message.content() + ")";
		}
		
		return result;
	}
	
	/**
	 * connected is set only if setRemoteIp does not throw. On EngineException the call is hung
	 * up, the listeners are told it ended and the notification is removed.
	 */
	void connectTo(String ipAddr) {
		active = true;
		try {
			voiceEngine.setRemoteIp(ipAddr);
			// Ticks start with zero delay and each goes through the handler, which updates the
			// shown duration every second.
			startDurationTimer();
	
			connected = true;
		} catch (EngineException e) {
			e.printStackTrace();
			hangUpCall();
			notifyCallEnded();
			sendNotificationCommand(TXNotificationService.CMD_REMOVE);
		}
	}
	
	/**
	 * Tears down a connected call. It needs the engine created by bindActivity and leaves the ring
	 * timeout and ringtone alone.
	 */
	final void resetCall() {
		active = false;
		connected = false;
		stopDurationTimer();
		stopPolling();
		voiceEngine.stop();
	}

	/**
	 * Replaces any poll timer that is running. The daemon timer checks the peer at once and then
	 * every 2000 ms.
	 */
	final void startPolling() {
		if (pollTimer != null) {
			stopPolling();
		}
		pollTimer = new Timer(true);
		ConnectionCheckTask task = new ConnectionCheckTask(this);
		pollTimer.schedule(task, 0, 2000);
	}
	
	final void stopPolling() {
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
	}
	
	private void startDurationTimer() {
		if (durationTimer != null) {
			stopDurationTimer();
		}
		durationTimer = new Timer(true);
		DurationTickTask tick = new DurationTickTask(this);
		// First tick at once, then one every 1000 ms until stopDurationTimer.
		durationTimer.schedule(tick, 0, 1000);
	}
	
	private void stopDurationTimer() {
		if (durationTimer != null) {
			durationTimer.cancel();
			durationTimer = null;
		}
	}
	
	/**
	 * Fires once, 60000 ms after scheduling, unless stopRingTimeout cancels it first.
	 */
	final void startRingTimeout() {
		if (ringTimeoutTimer != null) {
			stopRingTimeout();
		}
		ringTimeoutTimer = new Timer(true);
		RingTimeoutTask ringTimeout = new RingTimeoutTask(this);
		ringTimeoutTimer.schedule(ringTimeout, 60000);
	}
	
	/**
	 * Cancelling drops the pending task, and nulling the field lets the stop methods be called
	 * repeatedly.
	 */
	final void stopRingTimeout() {
		if (ringTimeoutTimer != null) {
			ringTimeoutTimer.cancel();
			ringTimeoutTimer = null;
		}
	}
	
	/**
	 * When outgoing is false, sound plays on STREAM_MUSIC with vibration; otherwise it uses
	 * STREAM_VOICE_CALL. Playback starts in SoundLoadListener once loading completes.
	 */
	final void startRingtone() {
		// Focus is requested before playback, so a later focus loss ends the call through
		// AudioFocusChangeHandler.
		requestAudioFocus();
		
		if (!currentCall.outgoing) {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			startVibration();
		} else {
			soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);
		}
		// load works asynchronously; SoundLoadListener starts the looped playback when loading
		// completes.
		soundId = soundPool.load(context, SoundResources.voicecall, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
	}
	
	/**
	 * Vibration runs only on the incoming side, so it is cancelled only there. Releasing the pool
	 * frees the loaded sound, and the next startRingtone builds a new pool.
	 */
	final void stopRingtone() {
		if (!currentCall.outgoing) {
			stopVibration();
		}
		if (soundPool != null) {
			soundPool.stop(streamId);
			soundPool.release();
			soundPool = null;
		}
	}
	
	private void startVibration() {
		// The pattern waits one second and vibrates for one second, and repeat index 0 loops it
		// until cancel.
		vibrator.vibrate(new long[]{1000, 1000}, 0); 
	}
	
	private void stopVibration() {
		vibrator.cancel();
	}

	/**
	 * Builds an action tied to the current call's message id and addressed like that message, with
	 * this user as sender. To reject a second caller, the handler points currentCall at that
	 * caller before calling this method.
	 */
	void sendCallAction(TXMessageVoiceCallActionType actionType) {
		TXMessageVoiceCallAction vcmessage = new TXMessageVoiceCallAction(currentCall.message.messageId, actionType);
		vcmessage.postTo = currentCall.message.postTo;
		vcmessage.senderID = UserSession.getInstance().user.getId();
		vcmessage.senderName = UserSession.getInstance().user.getNickName();
		vcmessage.scopeType = currentCall.message.scopeType;
		vcmessage.sessionIndexID = currentCall.message.sessionIndexID;
		
		messageSender.sendVoiceCallAction(vcmessage);
	}

	/**
	 * Asks each listener to open the call screen.
	 */
	final void notifyIncomingCall() {
		for (VoiceCallListener listener : listeners) {
			listener.openVoiceCallActivity();
		}
	}
	
	final void notifyCallRejected() {
		for (VoiceCallListener listener : listeners) {
			listener.onCallRejected();
		}
	}
	
	final void notifyCallEnded() {
		for (VoiceCallListener listener : listeners) {
			listener.onCallHangup();
		}
	}
	
	final void notifyCallConnected() {
		for (VoiceCallListener listener : listeners) {
			listener.onCallStarted();
		}
	}
	
	/**
	 * Passes the formatted duration, such as 01:05, to each listener.
	 */
	final void notifyDurationChanged(String str) {
		for (VoiceCallListener listener : listeners) {
			listener.onCallMessage(str);
		}
	}
	
	final void notifyCallCancelled() {
		for (VoiceCallListener listener : listeners) {
			listener.onCallCancelled();
		}
	}
	
	final void notifyNoReply() {
		for (VoiceCallListener listener : listeners) {
			listener.onCallNoReply();
		}
	}
	
	/**
	 * The phone counts as busy while it is ringing or off hook; the handler makes the same check
	 * to reject incoming voice calls.
	 */
	public boolean isPhoneBusy() {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		int state = manager.getCallState();
		return state == TelephonyManager.CALL_STATE_OFFHOOK ||
				state == TelephonyManager.CALL_STATE_RINGING;
	}
}
