/*
 * Receives the result of a school choice and dismisses the group fragment's dialog in both cases.
 * When a school was chosen, it then passes that school to showSchool after the dismissal.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.ui.SchoolSelectionListener;
import com.cyvitec.model.TXSchool;

class GroupSchoolSelectListener implements SchoolSelectionListener {
    final TXGroupFragment groupFragment;

    GroupSchoolSelectListener(TXGroupFragment groupFragment) {
        this.groupFragment = groupFragment;
    }

    public void onCancel() {
        this.groupFragment.dialog.dismiss();
    }

    public void onSchoolSelected(TXSchool school) {
        this.groupFragment.dialog.dismiss();

        this.groupFragment.showSchool(school);
    }
}
