/*
 * Callback pair fired when a topic string is selected or deselected.
 */
package com.cyvitec.library.view;

public abstract interface OnTopicSelectListener
{
	public abstract void onTopicSelected(String topic);

	public abstract void onTopicDeselected(String topic);
}
