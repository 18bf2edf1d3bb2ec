package com.cyvitec.library.adapter;

/**
 * item tells whether position indexes the groups list or the activities list.
 */
public interface SlideItemListener {
	/**
	 * 滑动项目点击事件
	 * @param item 
	 * @param position
	 */
	void onSlideItemClick(SlideType item,int position);
}
