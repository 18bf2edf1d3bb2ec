/*
 * Handles a tap on the school list. It takes the selected school, copies its schoolId into the
 * activity's selectedSchoolId, which SchoolLoader reads, and then calls saveSchool.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXSchool;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final TXListSchoolActivity activity;

	SchoolItemClickListener(TXListSchoolActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position, name and id are printed to standard output for tracing only.
		System.out.println(String.valueOf(position));
		TXSchool school = (TXSchool)this.activity.schoolListView.getSelectedItem();
		System.out.println(school.getName());
		System.out.println(school.schoolId);
		this.activity.selectedSchoolId = school.schoolId;
		this.activity.saveSchool();
	}
}
