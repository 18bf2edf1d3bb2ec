/*
 * Callback interface that receives the TXExpandableTextView on collapse.
 */
package com.cyvitec.library.view;

/**
 * 折叠监听
 */
public interface OnCollapseListener
{
	void onCollapse(TXExpandableTextView view);
}
