/*
 * Click handler for a row's revealed delete option: it first closes the options, then, if an item
 * listener is set, reports the tap with the list, the owner's touchedView, the position captured
 * when the options opened and that position's adapter id.
 */
package com.cyvitec.library.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final SwipeTouchListener owner;
	private final int position;
	DeleteClickListener(SwipeTouchListener owner, int position){
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		owner.hideOption();
		if(owner.itemListener != null){
			owner.itemListener.onDeleteClicked(owner.listView, owner.touchedView, position, owner.listView.getAdapter().getItemId(position), true);
		}
	}	
}
