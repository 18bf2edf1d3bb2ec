/*
 * Runs a voice call through the ViEAndroidJavaAPI wrapper and routes device audio through
 * Android's AudioManager. setRemoteIp starts a session: stopAll tears down any running one, then
 * initEngine brings up the voice and video engines and startVoiceChannel opens and configures a
 * voice channel toward the stored remote address. The voiceStarted and videoStarted flags record
 * what stopAll must undo. Mute and speakerphone act on AudioManager alone, so they work before any
 * session exists, which is how both constructors apply their starting state.
 */
package com.dalromex.call;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.webrtc.videoengineapp.ViEAndroidJavaAPI;

public class CallEngine implements CallControl {
	private static final String LOG_TAG = "WebRTC";
	private static final long ZERO_TIMEOUT = 0L;
	private static final int RETRY_DELAY_MS = 500;

	/**
	 * Created lazily by initEngine and kept across restarts. stopAll checks it for null, so
	 * calling stop before any setRemoteIp does nothing.
	 */
	private ViEAndroidJavaAPI videoEngine = null;

	private int videoChannelId = -1;
	private int voiceChannelId = -1;
	private int cameraId;

	private boolean videoStarted = false;
	private boolean voiceStarted = false;
	private boolean enableTrace = true;

	private int encoderBitrate;
	private int speakerVolume = 204;
	private boolean useVideoSend = false;
	private boolean useVideoRecv = false;
	private boolean videoEnabled = false;
	private boolean autoStartVoice = true;
	private String localIp = "127.0.0.1";
	/**
	 * While true, initEngine copies remoteIp into localIp instead of scanning the network
	 * interfaces with detectLocalIp.
	 */
	private boolean useStaticIp = true;

	private boolean autoReconnect = true;

	private BroadcastReceiver headsetReceiver;
	private RenderType renderType = RenderType.OPENGL;
	private int rotation = 0;
	private int videoWidth = 0;
	private int videoHeight = 0;

	private int localVideoPort = 11111;
	private int remoteVideoPort = 11111;
	private boolean enableVideo = true;
	/**
	 * resetVideoConfig sets this back to 0, and startVoiceChannel passes it to VoE_SetSendCodec.
	 * The voice send codec is therefore always index 0.
	 */
	private int codecIndex = 0;

	/**
	 * Defaults for when the "cyvitec" shared preferences hold no port; startVoiceChannel
	 * overwrites both fields with the stored values.
	 */
	private int localVoicePort = 11113;
	private int remoteVoicePort = 11113;

	private boolean loudspeakerOn = false;
	private boolean enableAgc = false;
	private boolean enableEchoCancel = true;
	private boolean enableNoiseSuppression = false;
	private boolean enableVad = true;

	private int restartCount = 0;

	private static final int MIN_FPS = 15;
	private static final int MAX_FPS = 15;

	private String[] videoCodecs = null;

	private String[] resolutions = new String[] { "176x144", "320x240",
		"352x288", "640x480" };
	private String[] voiceCodecs = null;

	private int lastError = -1;
	private String remoteIp = "127.0.0.1";

	private Context context;
	private AudioManager audioManager;
	private int streamMode = AudioManager.STREAM_VOICE_CALL;

	private int captureRotation;
	private int videoSendWidth;
	private int videoSendHeight;
	private int videoRecvWidth;

	/**
	 * context must be non-null for the AudioManager lookup. It must also be an Activity before
	 * setRemoteIp is called, because initVoiceEngine casts it.
	 */
	public CallEngine(Context context) {
		this.context = context;
		setMute(false);
		setSpeakerphone(false);
	}
	
	public CallEngine(Context context, boolean mute, boolean speakerPhone){
		this.context = context;
		setMute(mute);
		setSpeakerphone(speakerPhone);
	}

	/**
	 * Each flag is cleared before its teardown runs, so a second call skips work already undone.
	 * Voice is stopped before the video engine is terminated.
	 */
	private void stopAll() {
		Log.d(LOG_TAG, "stopAll");
		if (videoEngine != null) {
			if (voiceStarted) {
				voiceStarted = false;
				stopVoiceChannel();
			}

			if (videoStarted) {
				videoStarted = false;

				videoEngine.StopRender(videoChannelId);

				videoEngine.StopReceive(videoChannelId);

				videoEngine.StopSend(videoChannelId);

				videoEngine.RemoveRemoteRenderer(videoChannelId);

				videoEngine.ViE_DeleteChannel(videoChannelId);
				videoChannelId = -1;

				videoEngine.StopCamera(cameraId);

				videoEngine.Terminate();
			}

		}
	}

	/**
	 * The wrapper object is reused across restarts, but the voice and video engines are created
	 * and initialised again each time. Any failure throws before videoStarted is set, so a later
	 * stopAll skips the video teardown.
	 */
	private void initEngine() throws EngineException {
		if (this.videoEngine == null)
			this.videoEngine = new ViEAndroidJavaAPI(context);

		if (initVoiceEngine() < 0
				|| videoEngine.GetVideoEngine() < 0

				|| videoEngine.Init(enableTrace) < 0) {

			throw new EngineException("Can not init video engine");
		}
		// From here the video engine is up, and stopAll terminates it.
		videoStarted = true;

		this.videoCodecs = this.videoEngine.GetCodecs();
		this.voiceCodecs = this.videoEngine.VoE_GetCodecs();

		// The string that detectLocalIp returns is discarded; only its assignment to the localIp
		// field takes effect here.
		if (useStaticIp)
			this.localIp = remoteIp;
		else
			detectLocalIp();
		resetVideoConfig();
	}

	private void setLoudspeaker(boolean status) {
		if (videoEngine.VoE_SetLoudspeakerStatus(status) != 0) {
			Log.d(LOG_TAG, "VoE set louspeaker status failed");
		}
	}

	/**
	 * With autoStartVoice false, no voice channel is created and voiceStarted stays false.
	 */
	private void startEngine() throws EngineException {
		initEngine();
		if (autoStartVoice)
			startVoiceChannel();
	}

	/**
	 * Only channel creation throws. Every later step logs its failure and carries on, and
	 * voiceStarted is set regardless, so stopAll still runs stopVoiceChannel for a partly
	 * configured channel.
	 */
	private int startVoiceChannel() throws EngineException {
		voiceChannelId = videoEngine.VoE_CreateChannel();
		if (voiceChannelId < 0) {
			Log.d(LOG_TAG, "VoE create channel failed");
			throw new EngineException("VoE create channel failed");
		}

		// The receive side (port, listen, playout) is set up first, then send destination, codec
		// and audio processing, and sending starts last.
		// The ports are settings, so that two instances on one machine don't clash.
		localVoicePort = context.getSharedPreferences("cyvitec", 0).getInt("voice_local_port", localVoicePort);
		remoteVoicePort = context.getSharedPreferences("cyvitec", 0).getInt("voice_remote_port", remoteVoicePort);
		if (videoEngine.VoE_SetLocalReceiver(voiceChannelId, localVoicePort) != 0) {
			Log.d(LOG_TAG, "VoE set local receiver failed");
		}

		if (videoEngine.VoE_StartListen(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE start listen failed");
		}

		setLoudspeaker(loudspeakerOn);

		if (videoEngine.VoE_SetSpeakerVolume(speakerVolume) != 0) {
			Log.d(LOG_TAG, "VoE set speaker volume failed");
		}

		if (videoEngine.VoE_StartPlayout(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE start playout failed");
		}

		if (videoEngine.VoE_SetSendDestination(voiceChannelId, remoteVoicePort,
				getRemoteIp()) != 0) {
			Log.d(LOG_TAG, "VoE set send  destination failed");
		}

		if (videoEngine.VoE_SetSendCodec(voiceChannelId, codecIndex) != 0) {
			Log.d(LOG_TAG, "VoE set send codec failed");
		}

		if (videoEngine.VoE_SetECStatus(enableEchoCancel) != 0) {
			Log.d(LOG_TAG, "VoE set EC Status failed");
		}

		if (videoEngine.VoE_SetAGCStatus(enableAgc) != 0) {
			Log.d(LOG_TAG, "VoE set AGC Status failed");
		}

		if (videoEngine.VoE_SetNSStatus(enableNoiseSuppression) != 0) {
			Log.d(LOG_TAG, "VoE set NS Status failed");
		}

		if (videoEngine.VoE_StartSend(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE start send failed");
		}

		voiceStarted = true;

		return 0;
	}

	/**
	 * Throws when VoE_Init fails and returns 0 otherwise. Sending the hardware volume keys to
	 * STREAM_VOICE_CALL requires context to be an Activity.
	 */
	private int initVoiceEngine() throws EngineException {
		videoEngine.VoE_Create(context);

		if (videoEngine.VoE_Init(enableTrace) != 0) {
			Log.e(LOG_TAG, "VoE init failed");
			throw new EngineException("VoE init failed");

		}

		((Activity) context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		return 0;
	}

	/**
	 * Example: resolutions[0] is "176x144", which splits on "x" into videoWidth 176 and
	 * videoHeight 144. videoEnabled stays false unless useVideoSend or useVideoRecv is set, and
	 * both default to false.
	 */
	private void resetVideoConfig() {
		rotation = 0;
		codecIndex = 0;
		String[] tmp = this.resolutions[0].split("x");
		videoWidth = Integer.parseInt(tmp[0]);
		videoHeight = Integer.parseInt(tmp[1]);
		this.videoEnabled = (useVideoSend || useVideoRecv);
	}

	/**
	 * Collects all non-loopback addresses separated by spaces and keeps the
	 * last one as the local IP. On failure the addresses found so far are
	 * returned.
	 */
	private String detectLocalIp() {
		// This local shadows the field. For two addresses A then B, the result is "A B " with a
		// trailing space and the field ends as B; if none are found, the result is empty and the
		// field keeps its previous value.
		String localIp = "";
		try {
			Enumeration<NetworkInterface> enIntf = NetworkInterface
					.getNetworkInterfaces();
			while (enIntf.hasMoreElements()) {
				NetworkInterface networkInterface = enIntf.nextElement();
				Enumeration<InetAddress> nmIp = networkInterface
						.getInetAddresses();
				while (nmIp.hasMoreElements()) {
					InetAddress ip = nmIp.nextElement();
					if (!ip.isLoopbackAddress()) {
						localIp += ip.getHostAddress().toString() + " ";
						this.localIp = ip.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e(LOG_TAG, ex.toString());
		}
		return localIp;
	}

	/**
	 * Stops send, listen and playout before deleting the channel, then terminates the voice
	 * engine. Each failure is only logged, so every step still runs.
	 */
	private void stopVoiceChannel() {
		if (videoEngine.VoE_StopSend(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE stop send failed");
		}

		if (videoEngine.VoE_StopListen(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE stop listen failed");
		}

		if (videoEngine.VoE_StopPlayout(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE stop playout failed");
		}

		if (videoEngine.VoE_DeleteChannel(voiceChannelId) != 0) {
			Log.d(LOG_TAG, "VoE delete channel failed");
		}
		voiceChannelId = -1;

		if (videoEngine.VoE_Terminate() != 0) {
			Log.d(LOG_TAG, "VoE terminate failed");
		}
	}

	/**
	 * 获取远程连接ip
	 */
	private String getRemoteIp() {
		return remoteIp;
	}

	@Override
	public void stop() {
		stopAll();
	}
	
	/**
	 * Fetches the AudioManager lazily, as the mute and speaker setters do. Focus is requested for
	 * STREAM_MUSIC with full gain, and the result is only logged, never returned.
	 */
	public void requestAudioFocus(AudioManager.OnAudioFocusChangeListener audioListener){
		if (this.audioManager == null)
			if (this.context != null) {
				this.audioManager = (AudioManager) this.context
						.getSystemService("audio");
			}

		if (this.audioManager.requestAudioFocus(audioListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			Log.d(LOG_TAG, "request audio focus success");
		}
		else {
			Log.d(LOG_TAG, "request audio focus fail");
		}
	}

	@Override
	public void setRemoteIp(String remoteIp) throws EngineException {
		this.remoteIp = remoteIp;
		resetVideoConfig();
		stopAll();

		restartCount++;
		startEngine();
	}

	@Override
	public void setSpeakerphone(boolean enabled) {
		if (this.audioManager == null) {
			if (this.context != null) {
				this.audioManager = (AudioManager) this.context
						.getSystemService("audio");
			}
		}
		this.audioManager.setSpeakerphoneOn(enabled);
		Log.d(LOG_TAG, "Speaker is " + enabled);
	}
	
	/**
	 * Skipped when no AudioManager has been fetched yet; the result is only logged.
	 */
	public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener audioListener){
		if (audioManager!=null) {
			if (audioManager.abandonAudioFocus(audioListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				Log.d(LOG_TAG, "release audio focus success");
			}
			else {
				Log.d(LOG_TAG, "release audio focus fail");
			}
		}
	}

	@Override
	public void setMute(boolean muted) {
		if (this.audioManager == null) {
			if (this.context != null) {
				this.audioManager = (AudioManager) this.context
						.getSystemService("audio");
			}
		}
		this.audioManager.setMicrophoneMute(muted);
		Log.d(LOG_TAG, "Mute is " + muted);
	}

}
