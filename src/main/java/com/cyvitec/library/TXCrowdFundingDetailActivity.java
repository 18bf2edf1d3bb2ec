/*
 * Shows the crowdfunding details of the activity passed in the "activity" extra. A segment view
 * switches between a detail page and a reimbursement/distribution page. Who sees the segment bar,
 * the plain title and the right action button depends on whether the session user is the creator
 * or sponsor and on the activity's status codes. The crowdfunding data is fetched asynchronously
 * behind a loading dialog, and refreshAfterUpdate re-applies visibility and passes the response to
 * both pages. Closing the crowdfunding needs an already loaded response.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;
import com.app.resources.ResourceIds;
import com.cyvitec.library.ui.CrowdFoundingView;
import com.cyvitec.library.ui.CrowdFoundingView2;
import com.cyvitec.library.ui.LoadingStateListener;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 众筹详细界面
 */
public class TXCrowdFundingDetailActivity extends TXBaseActivity implements
		LoadingStateListener {

	/**
	 * Segment indexes; onMembersLoaded selects TYPE_SECOND, the second item setupViews adds.
	 */
	public static final int TYPE_FIRST = 0;
	public static final int TYPE_SECOND = 1;
	public static final int TYPE_THIRD = 2;

	private TXSegmentView segmentView;

	/**
	 * May be null when refreshAfterUpdate runs, which is why it checks both pages before use.
	 */
	CrowdFoundingView reimbursementPage;

	CrowdFoundingView2 detailPage;

	ViewFlipper contentFlipper;

	TXActivity activity;

	/**
	 * Stays null until a fetch stores it; closeCrowdFunding treats null as not loaded and sends
	 * nothing.
	 */
	TXGetCrowdFoundingResponse crowdFundingResponse;

	OnViewItemClickListener segmentListener = new PageSelectedListener(this);

	/**
	 * Starts from title shown and segments hidden, then applies rules in order: the creator, or
	 * the sponsor when status is 3, gets the segment bar; status 0 shows segments only when
	 * crowdfunding status is non-zero; any other status always shows segments and hides the right
	 * button.
	 */
	private void updateViewVisibility() {
		titleText.setVisibility(View.VISIBLE);
		segmentView.setVisibility(View.GONE);
		if (UserSession.getInstance().user.getId() == activity.getCreatorId()) {
			segmentView.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
		}
		if (UserSession.getInstance().user.getId() == activity.getSponsorId()
				&& activity.getStatus() == 3) {
			segmentView.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
		}
		if (activity.getStatus() == 0) {
			if (activity.getCrowdfundingStatus() != 0) {
				segmentView.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
			}
			// With status 0 the right button is shown only to the creator while crowdfunding
			// status is 0.
			if (activity.getCreatorId() == UserSession.getInstance().user
					.getId() && activity.getCrowdfundingStatus() == 0) {
				rightButton.setVisibility(View.VISIBLE);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		} else {
			segmentView.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}

		// Must come after the status branch: for the creator at status 1 that branch hides the
		// right button, and this block shows it again as an icon with no text.
		if (UserSession.getInstance().user.getId() == activity.getCreatorId()
				&& activity.getStatus() == 1) {
			rightButton.setBackgroundResource(DrawableIds.hotspot_evidence);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("");
		}
	}

	/**
	 * Re-runs the visibility rules before binding, since a new response may follow a status
	 * change; with no response loaded the pages receive null.
	 */
	final void refreshAfterUpdate() {
		updateViewVisibility();
		if (detailPage != null)
			detailPage.bindData(crowdFundingResponse);
		if (reimbursementPage != null)
			reimbursementPage.setCrowdFundingResponse(crowdFundingResponse);
	}

	final void closeCrowdFunding() {
		// Closing needs a previously loaded response. Without one it only shows a toast and sends
		// no request.
		if (crowdFundingResponse == null) {
			ToastUtil.showToast(this,
					ResourceIds2.crowd_founding_detail_empty);
			return;
		}
		LoadingDialog.show(this, 0);
		// Run on the thread pool executor, so it does not wait behind other AsyncTasks in the
		// default serial queue.
		new CrowdFundingCloseTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	private void fetchCrowdFunding() {
		LoadingDialog.show(this, 0);
		new CrowdFundingFetchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	CrowdFundingCallback loadListener = new CrowdFundingLoadListener(this);

	/**
	 * Sets up the title bar and segments. Reads activity through canDistribute, so activity must
	 * already be set.
	 */
	private void setupViews() {
		titleText = (TextView) findViewById(ResourceIds.titlebar_title_text);
		Button left = (Button) findViewById(ResourceIds.titlebar_left_button);
		Drawable dr = this.getResources().getDrawable(DrawableIds.back);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
		left.setCompoundDrawables(dr, null, null, null);
		left.setText(ResourceIds2.back);
		left.setOnClickListener(new CloseClickListener(this));
		rightButton = (Button) findViewById(ResourceIds.titlebar_right_button);
		rightButton.setText(ResourceIds2.crowd_founding_close);
		titleText.setText(ResourceIds2.crowd_founding_title);
		contentFlipper = (ViewFlipper) this.findViewById(ResourceIds.container);
		segmentView = (TXSegmentView) findViewById(ResourceIds.segment);
		segmentView.setTextColors(ColorResources.white,
				ColorResources.neaby_titlebar_color);
		segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal,
				DrawableIds.segment_left_select);
		segmentView.setRightBackgrounds(DrawableIds.segment_right_normal,
				DrawableIds.segment_right_select);
		segmentView.setSelectionListener(segmentListener);
		ArrayList<String> items = new ArrayList<String>();
		items.add(getString(ResourceIds2.crowd_founding_title));
		// The second segment's label depends on canDistribute.
		if (canDistribute()) {
			items.add(getString(ResourceIds2.crowd_founding_distribute_plan));
		} else {
			items.add(getString(ResourceIds2.crowd_founding_distribute));
		}
		segmentView.addItems(items);
		// Invokes the listener directly with index 0 so the first page is chosen before any tap.
		segmentListener.onItemClick(segmentView, 0);
		rightButton.setOnClickListener(rightButtonListener);
	}

	View.OnClickListener rightButtonListener = new CrowdFundingActionClickListener(
			this);

	private boolean canDistribute() {
		// True only at status 3 for the creator, or for a sponsor whose id is non-zero and equals
		// the user's, so a sponsor id of 0 never matches.
		return (activity.getStatus() == 3)
				&& (activity.getCreatorId() == UserSession.getInstance().user
						.getId() || (activity.getSponsorId() != 0 && activity
						.getSponsorId() == UserSession.getInstance().user
						.getId()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the views are set up, since setupViews and updateViewVisibility both
		// dereference it.
		activity = (TXActivity) getIntent().getSerializableExtra("activity");
		setContentView(LayoutIds.layout_crowdfounding_detail_layout);
		// Views are set up and visibility applied from the intent's activity first; the fetch then
		// refreshes them once data arrives.
		setupViews();
		updateViewVisibility();
		fetchCrowdFunding();

	}

	@Override
	public void onMembersLoaded(boolean canDistribute) {
		// When distribution was asked for, switches to the second segment, turns off distribution
		// and opens the evidence screen with the reimbursement members.
		if (canDistribute) {
			segmentView.updateBackgrounds();
			segmentView.selectIndex(TYPE_SECOND);
			reimbursementPage.setCanDistribute(false);
			Intent i = new Intent();
			i.setClass(this, TXGroupActivityEvidenceActivity.class);
			i.putExtra("activity", activity);
			// The member list is put as a Serializable, so the runtime list must be serialisable.
			i.putExtra("reimbursement",
					(Serializable) reimbursementPage.getMembers());
			startActivity(i);
		}
	}
}
