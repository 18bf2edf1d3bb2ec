/*
 * Records a row view and its list position for a pending collapse. Comparison returns the other
 * position minus this one, so sorting puts higher positions first; for positions 2 and 5, the
 * entry at 5 sorts ahead.
 */
package com.cyvitec.library.view;

import android.view.View;

class PendingAnimation implements Comparable {
	final SwipeTouchListener owner;
	public int position;
	public View view;

	public PendingAnimation(SwipeTouchListener owner, int position, View view) {
		this.owner = owner;
		this.position = position;
		this.view = view;
	}
	
	public int comparePosition(PendingAnimation sa){
		return sa.position - this.position;
	}

	@Override
	public int compareTo(Object o) {
		return comparePosition((PendingAnimation)o);
	}
}
