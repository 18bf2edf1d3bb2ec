package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.ui.CrowdFoundingView;
import com.cyvitec.library.ui.CrowdFoundingView2;
import com.cyvitec.library.view.OnViewItemClickListener;

/**
 * Tab selection handler for the crowdfunding screen. Position 0 shows the detail page and position
 * 1 the reimbursement page; each page is created and added to the flipper only once and gets the
 * latest response before it is shown. Any other position is ignored.
 */
class PageSelectedListener implements OnViewItemClickListener {
	
	final TXCrowdFundingDetailActivity activity;
	
	PageSelectedListener(TXCrowdFundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View item, int position) {
		if (position == 0) {
			if (activity.detailPage == null) {
				activity.detailPage = new CrowdFoundingView2(activity, activity.activity, activity.loadListener);
				activity.contentFlipper.addView(activity.detailPage);
			}
			activity.detailPage.bindData(activity.crowdFundingResponse);
			// Steps the flipper back one child, so the shown page depends on the order in which
			// the pages were added.
			activity.contentFlipper.showPrevious();
		} else if (position == 1) {
			if (activity.reimbursementPage == null) {
				activity.reimbursementPage = new CrowdFoundingView(activity, activity.activity, activity.loadListener);
				activity.contentFlipper.addView(activity.reimbursementPage);
			}
			activity.reimbursementPage.setCrowdFundingResponse(activity.crowdFundingResponse);
			// Steps the flipper forward one child, so the shown page depends on the order in which
			// the pages were added.
			activity.contentFlipper.showNext();
		}
	}

}
