/*
 * Updates GroupListAdapter.selectedGroups when a group's checkbox is tapped, then reports the new
 * count to the adapter's listener, if one is set.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXGroup;

class GroupCheckClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final TXGroup group;
    final GroupListAdapter adapter;

    GroupCheckClickListener(GroupListAdapter adapter1, CheckBox checkBox1, TXGroup group1) {

        this.adapter = adapter1;
        this.checkBox = checkBox1;
        this.group = group1;
    }

    @Override
    public void onClick(View v) {

        // The box has already toggled, so unchecked now means remove and checked means add, keyed
        // by group id.
        if (!checkBox.isChecked()) {
            adapter.selectedGroups.remove(group.getId());

        } else {
            adapter.selectedGroups.append(group.getId(), group);
        }

        if (adapter.listener != null) {
            adapter.listener.onSelectionCountChanged(adapter.selectedGroups.size());
        }

    }
}
