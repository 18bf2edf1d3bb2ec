/*
 * Click handler for the payment area that opens one of two screens, passing the group activity as
 * the "activity" extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class GroupActivityPaymentClickListener implements View.OnClickListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityPaymentClickListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 众筹模式赞助
		if (activity.activity.getPaymentType() == 2 && activity.activity.getStatus() != 2) {
			// Crowdfunding (payment type 2) takes priority whenever the status is not 2.
			Intent intent = new Intent();
			intent.setClass(activity, TXCrowdFundingDetailActivity.class);
			intent.putExtra("activity", activity.activity);
			activity.startActivity(intent);
		} // 摄取凭证
		else if (activity.activity.getStatus() == 1 && activity.activity.getCreatorId() == activity.currentUserId) {
			// Otherwise only the creator, and only at status 1, gets the evidence screen. Every
			// other tap does nothing.
			Intent intent = new Intent();
			intent.setClass(activity, TXGroupActivityEvidenceActivity.class);
			intent.putExtra("activity", activity.activity);
			activity.startActivity(intent);
		}
	}

}
