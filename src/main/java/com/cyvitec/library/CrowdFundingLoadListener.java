/*
 * Callback used by the crowdfunding pages. It stores each freshly loaded response on the activity
 * before asking it to refresh, so the refresh code reads the new data.
 */
package com.cyvitec.library;

import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;

class CrowdFundingLoadListener implements CrowdFundingCallback {
	
	final TXCrowdFundingDetailActivity activity;
	
	CrowdFundingLoadListener(TXCrowdFundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCrowdFundingLoaded(TXGetCrowdFoundingResponse response) {
		activity.crowdFundingResponse = response;
		activity.refreshAfterUpdate();
	}

}
