/*
 * Turns touch gestures into wheel motion: a down event stops a running scroll, a drag scrolls
 * directly, and a fling hands a velocity to the wheel's scroller.
 */
package com.cyvitec.library.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 轮手势监听器
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final TimeWheelView wheel;

    WheelGestureListener(TimeWheelView wheel)
    {
        super();
        this.wheel = wheel;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // The down event is consumed only when it halts a scroll.
        if (wheel.scrolling)
        {
            wheel.scroller.forceFinished(true);
            wheel.finishScrolling();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        wheel.cancelFling();
        // GestureDetector reports distance as previous minus current position, so negating it
        // moves the wheel with the finger.
        wheel.doScroll((int)-distanceY);
        return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Index 3 with 40-pixel rows and an offset of 10 starts the fling at 130.
        wheel.scrollStart = wheel.currentIndex * wheel.getItemHeight() + wheel.offset;
        
        // A cyclic wheel gets bounds of plus or minus Integer.MAX_VALUE; otherwise the bounds are
        // 0 to count times row height, so 12 rows of 40 give 480.
        int height = (wheel.cyclic) ? Integer.MAX_VALUE : (wheel.adapter.getCount() * wheel.getItemHeight());
        int top = wheel.cyclic ? -height : 0;
        wheel.scroller.fling(0, wheel.scrollStart, 0, (int)-velocityY / 2, 0, 0, top, height);
        wheel.startScrolling(0);
        return true;
    }
    
}
