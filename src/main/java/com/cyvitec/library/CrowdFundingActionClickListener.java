/*
 * Handles the two buttons of the crowdfunding detail screen: the left button finishes it, and the
 * right button leads the creator into reimbursement or closes the crowdfunding.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.ui.CrowdFoundingView;

import java.io.Serializable;

class CrowdFundingActionClickListener implements View.OnClickListener {

	final TXCrowdFundingDetailActivity activity;

	CrowdFundingActionClickListener(TXCrowdFundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.leftButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			// Only the creator of an activity with status 1 gets the reimbursement flow; everyone
			// else closes the crowdfunding.
			if (UserSession.getInstance().user.getId() == activity.activity.getCreatorId() && activity.activity.getStatus() == 1) {
				// The first press creates the reimbursement page, adds it to the flipper, loads
				// the current response into it, flips to it and enables distribution. A later
				// press opens TXGroupActivityEvidenceActivity instead.
				if (activity.reimbursementPage == null) {
					activity.reimbursementPage = new CrowdFoundingView(activity, activity.activity, activity.loadListener);
					activity.contentFlipper.addView(activity.reimbursementPage);
					activity.reimbursementPage.setCrowdFundingResponse(activity.crowdFundingResponse);
					activity.contentFlipper.showNext();
					activity.reimbursementPage.setCanDistribute(true);
					activity.reimbursementPage.setListener(activity);
				} else {
					Intent intent = new Intent();
					intent.setClass(activity, TXGroupActivityEvidenceActivity.class);
					intent.putExtra("activity", activity.activity);
					// The cast needs the member list object to be Serializable at runtime, or the
					// press throws ClassCastException.
					intent.putExtra("reimbursement", (Serializable) activity.reimbursementPage.getMembers());
					activity.startActivity(intent);
				}
			} else {
				activity.closeCrowdFunding();
			}
		}
	}
}
