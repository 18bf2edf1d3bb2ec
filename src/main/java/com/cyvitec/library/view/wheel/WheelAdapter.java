package com.cyvitec.library.view.wheel;

/**
 * 
 * 滚轮适配器接口
 *
 */
public interface WheelAdapter {
	
	// Get the number of items
	int getCount();
	
	// Get an item
	String getItem(int index);
	
	/**
	 * Declared apart from getCount, and nothing here ties the two together.
	 */
	int getMaxIndex();
}
