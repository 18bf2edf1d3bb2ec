/*
 * Shows the crowdfunding breakdown for one activity as a list under a summary header, in one of
 * two modes chosen by isOrganizer. Organizers get a CoinConfirmAdapter over assignments;
 * background tasks fill it, and applyAssignments copies amounts from a fetched solution into it.
 * Other users get a CrowdFoundingAdapter over members, which CrowdMembersLoadTask loads. Helper
 * classes in the package read and write the package-private fields directly.
 * setCrowdFundingResponse supplies the funding id and total, and starts loading when no load has
 * started.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.CrowdFundingCallback;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.CoinConfirmAdapter;
import com.cyvitec.library.adapter.CrowdFoundingAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.model.TXCrowdFoundingMember;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetAssignSolutionResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingReveiveResponse;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CrowdFoundingView extends LinearLayout {

	private View rootView;
	private TextView yourCoinsText;
	private TextView totalCoinsText;
	private TextView peopleCountText;
	XListView memberList;

	Context context;

	private CrowdFoundingAdapter memberAdapter;
	/**
	 * Shared with CrowdMembersLoadTask, which clears and refills this same list object, and with
	 * the click listener, which indexes it by row.
	 */
	List<TXCrowdFoundingMember> members = new ArrayList<TXCrowdFoundingMember>();
	
	CoinConfirmAdapter assignmentAdapter;
	/**
	 * The click listener indexes this list by row in organizer mode. loadDistribution appends a
	 * reimbursement row with user id -10000.
	 */
	List<TXAssignment> assignments = new ArrayList<TXAssignment>();

	TXActivity activity;
	/**
	 * Assigned only through setCrowdFundingResponse. CrowdMembersLoadTask reads its funding id, so
	 * loadMembers does nothing while it is null.
	 */
	TXGetCrowdFoundingResponse crowdFundingResponse;

	private List<TXAssignment> solution;

	AdapterView.OnItemClickListener itemClickListener = new CrowdMemberItemClickListener(this);

	/**
	 * Set when a load starts, so that setCrowdFundingResponse does not start a second one.
	 */
	private boolean isLoading;

	/**
	 * This class only stores the value; CrowdMembersLoadTask passes it to
	 * listener.onMembersLoaded.
	 */
	boolean canDistribute;
	LoadingStateListener listener;

	private CrowdFundingCallback host;

	public CrowdFoundingView(Context context, TXActivity activity, CrowdFundingCallback host) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.host = host;

		// initViews and loadContent both branch on isOrganizer, so the adapter that is installed
		// and the data that is loaded belong to the same mode.
		initViews();
		loadContent();
	}

	// returns 0 on success, 36 on failure
	int loadSolution(int activityId) throws ServiceException {
		// A null or non-OK response leaves solution unchanged, and a ServiceException is not
		// caught here but passes to the caller.
		int resultState = 0;
		TXGetAssignSolutionResponse solutionResponse = ServiceApi
				.getAssignSolution(UserSession.getInstance().user.getId(),
						activityId);
		if (solutionResponse != null && solutionResponse.resultOK()) {
			solution = solutionResponse.getSolution();
		} else
			resultState = 36;
		return resultState;
	}

	void showReceivedSummary(
			TXGetCrowdFoundingReveiveResponse receiveResponse) {
		yourCoinsText.setText(String.valueOf(receiveResponse
				.getMyReceivedAmount()));
		// The member count is formatted into a localized string resource for the header.
		String peopleCountString = context.getString(
				ResourceIds2.crowd_founding_people_get_count,
				receiveResponse.getMembersCount());
		peopleCountText.setText(peopleCountString);
	}

	void updateMemberList(List<TXCrowdFoundingMember> members) {
		this.memberAdapter.setMembers(this.members);
	}

	private void initViews() {
		rootView = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_crowdfounding_member_layout, this);
		// Inflated with a null parent so it can be added as a list header instead of being
		// attached to this layout.
		View headerView = LayoutInflater.from(this.context).inflate(
				LayoutIds.layout_crowdfounding_distribute_header, null);

		memberList = (XListView) rootView
				.findViewById(ResourceIds.crowd_founding_list);

		totalCoinsText = (TextView) headerView
				.findViewById(ResourceIds.crowd_founding_total_coins);
		yourCoinsText = (TextView) headerView
				.findViewById(ResourceIds.crowd_founding_your_coins);
		peopleCountText = (TextView) headerView
				.findViewById(ResourceIds.crowd_founding_people_count);

		// With pull refresh and pull load both off, the list changes only when this view loads
		// data itself.
		memberList.setPullRefreshEnabled(false);
		memberList.setPullLoadEnabled(false);

		// The header is row 0 of the list, so click positions must have getHeaderCount subtracted
		// before they index assignments or members.
		memberList.addHeaderView(headerView);

		if (isOrganizer()) {
			assignmentAdapter = new CoinConfirmAdapter(context);
			memberList.setAdapter(assignmentAdapter);
		} else {
			memberAdapter = new CrowdFoundingAdapter(context);
			memberList.setAdapter(memberAdapter);
		}

	}

	private void loadContent() {
		if (isOrganizer()) {
			loadDistribution();
		} else {
			loadMembers();
		}
	}
	
	private void loadDistribution(){
		// The two tasks run on the thread pool, so neither their order nor their finish relative
		// to the next lines is fixed.
		isLoading = true;
		loadDistributionData();
		loadFoundingSummary();
		
		// Appended on the UI thread right after both tasks start. User id -10000 marks the row so
		// that the click listener ignores it.
		TXAssignment reimbursementItem = new TXAssignment();
		reimbursementItem.setAvatarId(null);
		reimbursementItem.setThumbnailAvatarId(null);
		reimbursementItem.setUserId(-10000);
		reimbursementItem.setUserName(context
				.getString(ResourceIds2.crowd_founding_distribute_reimbursement));
		assignments.add(reimbursementItem);
	}
	
	private void loadMembers(){
		// Without a funding response there is no funding id to query, so nothing loads until
		// setCrowdFundingResponse supplies one.
		if(crowdFundingResponse != null){
			LoadingDialog.show(context, 0);
			this.isLoading = true;
			new CrowdMembersLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		}
	}
	
	private void loadDistributionData(){
		LoadingDialog.show(context, 0);
		new CrowdFundingInfoTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[] {});
	}
	
	private void loadFoundingSummary(){
		new ActivityMembersTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[] {});
	}

	final void applyAssignments() {
		// Returns early unless both the assignments and the solution hold at least one entry.
		if (assignments == null || assignments.size() <= 0
				|| solution == null || solution.size() <= 0)
			return;

		// Pairs rows with solution entries by user id in a nested scan. Every matching entry
		// overwrites amount and comment, so if ids repeat the last match wins. The row of the
		// signed-in user also updates the header's own-amount text.
		for (TXAssignment assignment : assignments) {
			for (TXAssignment solutionAssignment : solution) {
				if (assignment.getUserId() == solutionAssignment.getUserId()) {
					assignment.setAmount(solutionAssignment.getAmount());
					assignment.setComment(solutionAssignment.getComment());

					if (assignment.getUserId() == UserSession.getInstance().user
							.getId()) {
						yourCoinsText.setText(solutionAssignment.getAmount()
								+ "");
					}
					continue;
				}
			}
		}
		assignmentAdapter.setAssignments(assignments);
	}

	final boolean isOrganizer() {
		// True only at status 3 when the signed-in user is the creator, or is the sponsor and the
		// sponsor id is not 0. For example, status 3, creator 5, sponsor 0 and user 5 give true;
		// status 2 gives false for every user.
		return (activity.getStatus() == 3 && (activity
				.getCreatorId() == UserSession.getInstance().user.getId() || (activity
				.getSponsorId() != 0 && activity.getSponsorId() == UserSession
				.getInstance().user.getId())));
	}

	public List<TXCrowdFoundingMember> getMembers() {
		// memberAdapter is created only in non-organizer mode.
		return memberAdapter.getMembers();
	}

	public void setListener(LoadingStateListener listener) {
		this.listener = listener;
	}

	public void setCrowdFundingResponse(
			TXGetCrowdFoundingResponse crowdFundingResponse) {
		// A null argument is ignored, and any earlier response is kept.
		if (crowdFundingResponse != null) {
			this.crowdFundingResponse = crowdFundingResponse;
			totalCoinsText.setText(crowdFundingResponse
					.getCurrentCrowdfundingAmount() + "");
			// Starts loading only if no load has started; otherwise the new response only replaces
			// the stored reference and the total text.
			if(!isLoading)
				loadContent();
		}
	}

	public void setCanDistribute(boolean canDistribute) {
		this.canDistribute = canDistribute;
	}

}
