package com.cyvitec.library.view.wheel;

/**
 * WheelView滚动改变内容监听器
 */
public interface OnWheelChangedListener {
    
    /**
     * 调用回调当前项发生改变
     * 
     * @param wheel 	当前的滚轮
     * @param oldValue 	原值
     * @param newValue 	新值
     */
    void onChanged(TimeWheelView wheel, int oldValue, int newValue);
}
