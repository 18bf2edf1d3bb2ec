/*
 * Callback notified once the pull control view has been hidden.
 */
package com.cyvitec.library.view;

public abstract interface PullControlCallback
{
	public abstract void onHidden();
}
