/*
 * Base row holder that keeps the adapter and a row type; the type stays null until a subclass sets
 * it.
 */
package com.cyvitec.library.adapter;

public class ViewHolderBase {
	final MomentListAdapter adapter;

	public MomentType type;
	
	public ViewHolderBase(MomentListAdapter adapter) {
		this.adapter = adapter;
	}
}
