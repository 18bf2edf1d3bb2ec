package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.service.ServiceException;
import com.cyvitec.util.ToastUtil;

/**
 * Loads the suggested distribution plan and copies its amounts onto the rows. It needs the
 * crowdfunding record; until that has loaded it does nothing, and LoadCrowdFundingTask starts it
 * again afterwards. Result 0 loaded, 36 no plan, 2 no connection, -1 not loaded yet.
 */
class LoadAssignSolutionTask extends AsyncTask<Void, Void, Integer> {
	final TXCrowdFundingDistributeActivity activity;

	LoadAssignSolutionTask(TXCrowdFundingDistributeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		if (activity.fundingResponse == null) {
			return -1;
		}
		try {
			return activity.fetchSolution(activity.fundingResponse.getCrowdfoundingId());
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return 2;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == 0) {
			activity.applySolutionAmounts();
			// The plan's amounts count as distributed, as if typed in.
			long total = 0;
			for (TXAssignment assignment : activity.assignments) {
				total += assignment.getAmount();
			}
			activity.selectedAmount = total;
			activity.updateNoteText(total);
			activity.rightButton.setEnabled(total > 0);
		} else if (result == 36) {
			ToastUtil.showToast(activity, ResourceIds2.get_assign_solution_fail);
		} else if (result == 2) {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}
}
