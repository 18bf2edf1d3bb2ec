package com.cyvitec.library.view.wheel;

/**
 * WheelView滚动监听器
 */
public interface OnWheelScrollListener {
    /**
     * 当滚动开始的时候调用回调
     * 
     * @param wheel 当前的滚轮
     */
    void onScrollingStarted(TimeWheelView wheel);
    
    /**
     * 当滚动结束的时候调用回调
     * 
     * @param wheel 当前的滚轮
     */
    void onScrollingFinished(TimeWheelView wheel);
}
