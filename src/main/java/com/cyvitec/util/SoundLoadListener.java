/*
 * Plays the stored soundId once when SoundPool reports a load complete, whatever the status.
 */
package com.cyvitec.util;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    private final int soundId;

    SoundLoadListener(int soundId) {
        this.soundId = soundId;
    }

    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(soundId, 2.0f, 2.0f, 0, 0, 1.0f);
    }
}
