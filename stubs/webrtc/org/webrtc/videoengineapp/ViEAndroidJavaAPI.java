package org.webrtc.videoengineapp;

import android.content.Context;

/**
 * STAND-IN, not the real engine: replaces the Java face of the old WebRTC demo engine
 * (ViEAndroidJavaAPI over the native libwebrtc-video-demo-jni.so), which is not available here.
 * Pure Java, loads no native library, opens no socket and touches no audio device. It has only
 * the methods com.dalromex.call.CallEngine calls; each one succeeds (0, a channel id of 0, true,
 * a one-entry codec list) and does nothing else but note where the voice channel would listen
 * and send, and whether it sends, for the tests. It may be created and initialised any number
 * of times.
 */
public class ViEAndroidJavaAPI {

	/** The last voice channel's local port and destination ("ip:port"), and whether it sends. */
	public static volatile int listenPort;
	public static volatile String destination;
	public static volatile boolean sending;

	public ViEAndroidJavaAPI(Context context) {
	}

	// Video engine

	public int GetVideoEngine() {
		return 0;
	}

	public int Init(boolean enableTrace) {
		return 0;
	}

	public int Terminate() {
		return 0;
	}

	public String[] GetCodecs() {
		return new String[] { "VP8" };
	}

	public int StopRender(int channel) {
		return 0;
	}

	public int StopReceive(int channel) {
		return 0;
	}

	public int StopSend(int channel) {
		return 0;
	}

	public int RemoveRemoteRenderer(int channel) {
		return 0;
	}

	public int ViE_DeleteChannel(int channel) {
		return 0;
	}

	public int StopCamera(int cameraId) {
		return 0;
	}

	// Voice engine

	public boolean VoE_Create(Context context) {
		return true;
	}

	public int VoE_Init(boolean enableTrace) {
		return 0;
	}

	public int VoE_Terminate() {
		return 0;
	}

	public String[] VoE_GetCodecs() {
		return new String[] { "PCMU" };
	}

	public int VoE_CreateChannel() {
		return 0;
	}

	public int VoE_DeleteChannel(int channel) {
		return 0;
	}

	public int VoE_SetLocalReceiver(int channel, int port) {
		listenPort = port;
		return 0;
	}

	public int VoE_SetSendDestination(int channel, int port, String ipaddr) {
		destination = ipaddr + ":" + port;
		return 0;
	}

	public int VoE_StartListen(int channel) {
		return 0;
	}

	public int VoE_StartPlayout(int channel) {
		return 0;
	}

	public int VoE_StartSend(int channel) {
		sending = true;
		return 0;
	}

	public int VoE_StopListen(int channel) {
		return 0;
	}

	public int VoE_StopPlayout(int channel) {
		return 0;
	}

	public int VoE_StopSend(int channel) {
		sending = false;
		return 0;
	}

	public int VoE_SetSpeakerVolume(int volume) {
		return 0;
	}

	public int VoE_SetLoudspeakerStatus(boolean enable) {
		return 0;
	}

	public int VoE_SetSendCodec(int channel, int index) {
		return 0;
	}

	public int VoE_SetECStatus(boolean enable) {
		return 0;
	}

	public int VoE_SetAGCStatus(boolean enable) {
		return 0;
	}

	public int VoE_SetNSStatus(boolean enable) {
		return 0;
	}
}
