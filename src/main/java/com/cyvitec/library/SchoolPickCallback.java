/*
 * Receives the school picker's outcome for the group-creation screen. Cancel only dismisses the
 * action sheet; a selection also stores the school on the activity and shows its name in the
 * school text.
 */
package com.cyvitec.library;

import com.cyvitec.library.ui.SchoolSelectionListener;
import com.cyvitec.model.TXSchool;

class SchoolPickCallback implements SchoolSelectionListener {
    final TXSocialGroupCreateActivity activity;

    SchoolPickCallback(TXSocialGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.actionSheet.dismiss();
    }

    @Override
    public void onSchoolSelected(TXSchool school) {
        activity.actionSheet.dismiss();
        activity.school = school;
        activity.schoolText.setText(school.getName());
    }
}
