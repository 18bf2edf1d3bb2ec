/*
 * Applies the school chosen in the edit screen's picker dialog. The dialog is closed on both
 * cancel and selection. A selection writes the school's name and id into the group and shows the
 * name.
 */
package com.cyvitec.library;

import com.cyvitec.library.ui.SchoolSelectionListener;
import com.cyvitec.model.TXSchool;

class SchoolPickerListener implements SchoolSelectionListener {
	final TXSocialGroupEditActivity activity;
	
	SchoolPickerListener(TXSocialGroupEditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		activity.dialog.dismiss();
	}
	
	@Override
	public void onSchoolSelected(TXSchool school) {
		activity.dialog.dismiss();
		activity.group.setSchool(school.getName());
		activity.group.setSchoolId(school.schoolId);
		activity.schoolText.setText(school.getName());
	}
}
