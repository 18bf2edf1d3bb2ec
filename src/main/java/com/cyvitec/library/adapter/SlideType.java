package com.cyvitec.library.adapter;

/**
 * 
 * 描述：滑动类型
 *
 */
public enum SlideType {
	/**
	 * 群组
	 */
	GROUP,
	/**
	 * 活动
	 */
	ACTIVITY
}
