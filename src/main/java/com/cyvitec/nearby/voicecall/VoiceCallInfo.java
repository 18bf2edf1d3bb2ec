package com.cyvitec.nearby.voicecall;

import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXUser;

/**
 * Mutable holder for one call: the peer, the incoming flag and the call message, whose
 * processStatus tracks progress.
 */
public class VoiceCallInfo {

	/**
	 * Incoming or outgoing flag
	 */
	public boolean incoming;
	// Peer
	public TXUser peer;
	// The message which is incoming or send.
	public TXMessageVoiceCall message;
	
	public VoiceCallInfo(TXUser peer, boolean incoming, TXMessageVoiceCall message) {
		this.incoming = incoming;
		this.peer = peer;
		this.message = message;
	}
}
