package com.cyvitec.nearby.voicecall;

import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXUser;

/**
 * Mutable holder for one call: the peer, the outgoing flag and the call message, whose
 * processStatus tracks progress.
 */
public class VoiceCallInfo {

	/**
	 * True on the side that placed the call.
	 */
	public boolean outgoing;
	// Peer
	public TXUser peer;
	// The message which is incoming or send.
	public TXMessageVoiceCall message;
	
	public VoiceCallInfo(TXUser peer, boolean outgoing, TXMessageVoiceCall message) {
		this.outgoing = outgoing;
		this.peer = peer;
		this.message = message;
	}
}
