/*
 * Toggles a group's selection when its whole row is tapped. It updates selectedGroups from the
 * box's current state, flips the box by hand, and reports the new count.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;
import android.widget.CheckBox;

import com.cyvitec.model.TXGroup;

class GroupRowClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final TXGroup group;
    final GroupListAdapter adapter;

    GroupRowClickListener(GroupListAdapter adapter1, CheckBox checkBox1, TXGroup group1) {

        this.adapter = adapter1;
        this.checkBox = checkBox1;
        this.group = group1;
    }

    @Override
    public void onClick(View v) {

        // A row tap does not toggle the box first, so checked here means the group was selected
        // and is now removed.
        if (checkBox.isChecked()) {
            adapter.selectedGroups.remove(group.getId());

        } else {
            adapter.selectedGroups.append(group.getId(), group);
        }

        if (checkBox.isChecked()) {
            checkBox.setChecked(false);

        } else {
            checkBox.setChecked(true);
        }

        // The count is the size of selectedGroups after the change.
        if (adapter.listener != null) {
            adapter.listener.onSelectionCountChanged(adapter.selectedGroups.size());
        }
    }
}
