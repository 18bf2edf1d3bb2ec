/*
 * Starts the ringtone once SoundPool finishes loading. Loop -1 repeats it until stopRingtone stops
 * the saved streamId.
 */
package com.cyvitec.nearby.voicecall;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	
	final TXVoiceCallManager manager;
	
	SoundLoadListener(TXVoiceCallManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		manager.streamId = soundPool.play(manager.soundId, 1, 1, 0, -1, 1);
	}
}
