/*
 * Counts seconds on the duration timer's thread and posts the running total as MSG_TICK. Because
 * the timer starts with zero delay, the first message carries 1.
 */
package com.cyvitec.nearby.voicecall;

import android.os.Message;

import java.util.TimerTask;

final class DurationTickTask extends TimerTask {
	
	final TXVoiceCallManager manager;
	
	long elapsedSeconds = 0L;
	protected DurationTickTask(TXVoiceCallManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		elapsedSeconds++;
		Message msg = new Message();
		// duration tick
		msg.what = TXVoiceCallManager.MSG_TICK;
		msg.obj = elapsedSeconds;
		
		manager.handler.sendMessage(msg);
	}
}
