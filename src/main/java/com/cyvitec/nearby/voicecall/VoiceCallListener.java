package com.cyvitec.nearby.voicecall;

/**
 * Call events from TXVoiceCallManager. The codes are the call message's processStatus at the time
 * of the event (11 calling, 12 connected, 13 cancelled, 14 rejected, 15 no reply, 16 finished).
 */
public interface VoiceCallListener {

	/**
	 * An incoming call rings (11).
	 */
	void openVoiceCallActivity();

	/**
	 * The peer accepted, the call is connected (12).
	 */
	void onCallStarted();

	/**
	 * The call duration changed, e.g. "01:05".
	 */
	void onCallMessage(String message);

	/**
	 * The call was rejected (14).
	 */
	void onCallRejected();

	/**
	 * A connected call was hung up (16).
	 */
	void onCallHangup();

	/**
	 * The call was cancelled before it was answered (13).
	 */
	void onCallCancelled();

	/**
	 * Nobody answered, or the peer went away while ringing (15).
	 */
	void onCallNoReply();
}
