package com.cyvitec.library;

import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;

/**
 * Told when a crowdfunding record has been loaded or changed (by a donation); the crowdfunding
 * screen keeps the newest response and redraws its pages.
 */
public interface CrowdFundingCallback {
	void onCrowdFundingLoaded(TXGetCrowdFoundingResponse response);
}
