/*
 * Opens TXUserProfileActivity with the "PERSONAL_USER_ID" extra for a tapped row of a
 * CrowdFoundingView. It reads the row from assignments in organizer mode and from members
 * otherwise, which matches the adapter that view installed.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.model.TXCrowdFoundingMember;

class CrowdMemberItemClickListener implements AdapterView.OnItemClickListener {
    final CrowdFoundingView	owner;
    
    CrowdMemberItemClickListener(CrowdFoundingView owner) {
	this.owner = owner;
}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.isOrganizer()) {
			TXAssignment assignment = owner.assignments
					.get(position -owner.memberList.getHeaderCount());
			// User id -10000 marks the reimbursement row, which has no profile to open.
			if (assignment.getUserId() == -10000)
				return;

			Intent toUserProfile = new Intent(owner.context,
					TXUserProfileActivity.class);
			toUserProfile.putExtra(
					"PERSONAL_USER_ID",
					assignment.getUserId());
			owner.context.startActivity(toUserProfile);
		} else {
			TXCrowdFoundingMember member = owner.members
					.get(position - owner.memberList.getHeaderCount());
			if (member.getUserId() == -10000)
				return;

			Intent toUserProfile = new Intent(owner.context,
					TXUserProfileActivity.class);
			toUserProfile.putExtra(
					"PERSONAL_USER_ID",
					member.getUserId());
			owner.context.startActivity(toUserProfile);
		}
	}
}
