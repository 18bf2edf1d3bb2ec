package com.cyvitec.nearby.voicecall;

import com.cyvitec.model.TXMessageVoiceCall;
import com.cyvitec.model.TXUser;

/**
 * Mutable holder for one call: the peer, the incoming flag and the call message, whose
 * processStatus tracks progress.
 */
public class VoiceCallInfo {

	/**
	 * True on the side that placed the call, as every reader takes it (the name reads the other
	 * way round).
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
