package com.cyvitec.library;

import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title buttons of the distribute screen: back closes it; next checks that exactly the collected
 * coins are handed out and opens the confirmation with the rows that get coins.
 */
class DistributeClickListener implements View.OnClickListener {
	final TXCrowdFundingDistributeActivity activity;

	DistributeClickListener(TXCrowdFundingDistributeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.leftButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			long total = 0;
			if (activity.fundingResponse != null) {
				total = activity.fundingResponse.getCurrentCrowdfundingAmount();
			}
			if (activity.fundingResponse == null || total <= 0) {
				ToastUtil.showToast(activity, ResourceIds2.crowd_founding_distribute_have_none);
			} else if (activity.selectedAmount <= 0) {
				ToastUtil.showToast(activity, ResourceIds2.crowd_founding_distribute_empty_input);
			} else if (activity.selectedAmount > total) {
				ToastUtil.showToast(activity, ResourceIds2.crowd_founding_distribute_coin_not_enough);
			} else if (activity.selectedAmount < total) {
				ToastUtil.showToast(activity, ResourceIds2.crowd_founding_distribute_have_rest);
			} else {
				List<TXAssignment> chosen = new ArrayList<TXAssignment>();
				for (TXAssignment assignment : activity.assignments) {
					if (assignment.getAmount() > 0) {
						chosen.add(assignment);
					}
				}
				activity.openConfirmActivity(chosen);
			}
		}
	}
}
