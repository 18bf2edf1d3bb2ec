/*
 * Drives TimeWheelView's scroll animation one step per message. Each step advances the scroller,
 * scrolls the wheel by the Y change since lastScrollY, and sends the same message again while the
 * scroller is still running. When it stops, a message whose what is 0 calls justify and any other
 * what calls finishScrolling.
 */
package com.cyvitec.library.view.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * 时间滚轮滚动handler
 *
 */
class TimeWheelScrollHandler extends Handler {

	
	final TimeWheelView wheelView;
	
	
	TimeWheelScrollHandler(TimeWheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	
	
	@Override
    public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int currY = this.wheelView.scroller.getCurrY();
        int delta = this.wheelView.lastScrollY - currY;
        this.wheelView.lastScrollY = currY;
        if (delta != 0) {
        	wheelView.scrollBy(delta);
        }

        // Both values are ints, so this holds only when currY equals the final Y; the scroller is
        // then forced finished.
        if (Math.abs(currY - this.wheelView.scroller.getFinalY()) < 1) {
            currY = this.wheelView.scroller.getFinalY();
            this.wheelView.scroller.forceFinished(true);
        }
        if (!this.wheelView.scroller.isFinished()) {
        	wheelView.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelView.justify();
        } else {
            wheelView.finishScrolling();
        }
    }
}
