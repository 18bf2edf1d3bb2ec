/*
 * Callback that receives a single string value.
 */
package com.cyvitec.library.view;

public interface StringCallback {
	public void onValue(String s);
}
