package com.cyvitec.library.view;

/**
 * 条目移动事件
 */
public interface OnItemMoveListener
{
	//条目移动事件回调
	abstract void move(int from, int to);

}
