/*
 * Ends the current call when audio focus is lost, either for a while or for good, by releasing
 * focus and then asking the manager to finish the call; focus gains and other focus changes are
 * ignored.
 */
package com.cyvitec.nearby.voicecall;

import android.media.AudioManager;

class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {

	final TXVoiceCallManager manager;
	
	AudioFocusChangeHandler(TXVoiceCallManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {  
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:  
		    // 暂时丢失焦点（如来电）
			manager.releaseAudioFocus();
			manager.finishCall();
		    break;  
		case AudioManager.AUDIOFOCUS_LOSS:  
		    // 永久丢失焦点，如被其他播放器抢占
			manager.releaseAudioFocus();
			manager.finishCall();
		    break;  
		default:
		    break;
		}  
	}
}
