/*
 * Keeps the list screen's selectedGroups in step with one row's checkbox, keyed by group id. A
 * checked box adds the group and an unchecked one removes it.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXGroup;

class GroupCheckListener implements View.OnClickListener {
	
	final GroupListAdapter adapter;
	
	private final CheckBox checkBox;
	
	private final TXGroup group;

	GroupCheckListener(final GroupListAdapter adapter, 
			final CheckBox checkBox, final TXGroup group) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		
		// A CheckBox toggles before its click listener runs, so isChecked() already gives the new
		// state.
		if (!this.checkBox.isChecked()) {
			
			this.adapter.activity.selectedGroups.remove(this.group.getId());
			
		} else {
			
			this.adapter.activity.selectedGroups.append(this.group.getId(), this.group);
		}
	}
}
