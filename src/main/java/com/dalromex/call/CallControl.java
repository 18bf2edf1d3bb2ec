/*
 * Interface for stopping a call, switching speakerphone and mute, and retargeting the peer;
 * setRemoteIp may throw EngineException.
 */
package com.dalromex.call;

public interface CallControl {

	public void stop();

	public void setSpeakerphone(boolean enabled);

	public void setMute(boolean muted);

	public void setRemoteIp(String remoteIp) throws EngineException;

}
