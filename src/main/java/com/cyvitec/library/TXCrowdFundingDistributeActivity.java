/*
 * Lets the user split a crowdfunding's collected amount among participants before publishing the
 * result. onCreate starts two parallel async loads, one for the crowdfunding data and one for a
 * suggested assign solution, then appends a fixed reimbursement row. applySolutionAmounts copies
 * suggested amounts into the rows by user id, and the note compares the funding total with the
 * selected amount. The next step opens a confirmation screen, and a RESULT_OK from it closes this
 * screen as well.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;
import com.app.resources.ResourceIds;
import com.cyvitec.library.adapter.AssignAdapter;
import com.cyvitec.library.adapter.AssignListener;
import com.cyvitec.library.view.TXEditTextListView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXGetAssignSolutionResponse;
import com.cyvitec.service.responses.TXGetCrowdFoundingResponse;
import com.cyvitec.util.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布众筹结果界面
 */
public class TXCrowdFundingDistributeActivity extends TXBaseActivity {
	AssignAdapter adapter;

	TXActivity activity;
	
	TXGetCrowdFoundingResponse fundingResponse;
	
	private TXEditTextListView listView;
	/**
	 * The rows shown by the adapter; onCreate appends the reimbursement row to it.
	 */
	List<TXAssignment> assignments = new ArrayList<TXAssignment>();

	private TextView noteText;

	public static final int REQUEST_CODE_CONFIRM = 10;
	
	LinearLayout commentBox;
	
	EditText commentInput;
	
	// 成功返回 0，失败返回 36
	int fetchSolution(int crowdfoundingId) throws ServiceException {
		// Blocking service call for the session user; only a non-null OK response stores the
		// solution that applySolutionAmounts reads.
		TXGetAssignSolutionResponse response = ServiceApi.getAssignSolution(
				UserSession.getInstance().user.getId(), crowdfoundingId);
		if (response != null && response.resultOK()) {
			solution = response.getSolution();
			return 0;
		} else {
			return 36;
		}
	}
	
	final void applySolutionAmounts() {
		// Does nothing unless both rows and solution are non-empty; then each row takes the amount
		// of every solution entry with the same user id, so with duplicate ids the last one wins.
		if (assignments != null && assignments.size() > 0 && solution != null
				&& solution.size() > 0) {
			for (TXAssignment assignment : assignments) {
				for (TXAssignment assignment2 : solution) {
					if (assignment.getUserId() == assignment2.getUserId()) {
						assignment.setAmount(assignment2.getAmount());
					}
				}
			}
			adapter.setAssignments(assignments);
		}
	}
	
	/**
	 * Null until fetchSolution succeeds.
	 */
	private List<TXAssignment> solution;
	
	private void addReimbursementRow() {
		TXAssignment member = new TXAssignment();
		member.setAvatarId(null);
		member.setThumbnailAvatarId(null);
		// The placeholder user id -10000 marks this row; it gets an amount only if the solution
		// holds an entry with that id.
		member.setUserId(-10000);
		member.setUserName(getString(ResourceIds2.crowd_founding_distribute_reimbursement));
		assignments.add(member);
	}
	
	void updateNoteText(long selectedTotal) {
		// Total shows 0 until fundingResponse is loaded; e.g. a total of 500 and a selected total
		// of 200 are both formatted into the note string.
		long total = 0;
		if (fundingResponse != null) {
			total = fundingResponse.getCurrentCrowdfundingAmount();
		}
		String str = getString(ResourceIds2.crowd_founding_distribute_note,
				total, selectedTotal);
		noteText.setText(str);
	}

	long selectedAmount = 0;

	AssignListener adapterListener = new AdapterAssignListener(this);

	void openConfirmActivity(List<TXAssignment> assignments) {
		Intent i = new Intent();
		i.setClass(this, TXCrowdFundingDistributeConfirmActivity.class);
		i.putExtra("coin_assignment_list", (Serializable) assignments);
		i.putExtra("activity", activity);
		// Reads fundingResponse, so it must be loaded before this runs.
		i.putExtra("crowd_funding_id", fundingResponse.getCrowdfoundingId());
		startActivityForResult(i, REQUEST_CODE_CONFIRM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request returning RESULT_OK finishes this screen too.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	View.OnClickListener clickListener = new DistributeClickListener(this);

	private void setupViews() {
		this.setTitleRes(ResourceIds2.crowd_founding_distribute_title);
		Drawable dr = this.getResources().getDrawable(DrawableIds.back);
		dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());

		leftButton.setCompoundDrawables(dr, null, null, null);
		leftButton.setText(ResourceIds2.back);
		rightButton.setText(ResourceIds2.next_step);
		rightButton.setVisibility(View.VISIBLE);
		// The next-step button starts disabled.
		rightButton.setEnabled(false);
		noteText = (TextView) findViewById(ResourceIds.crowd_funding_distribute_note_text);
		listView = (TXEditTextListView) findViewById(ResourceIds.crowd_funding_distribute_listview);
		commentBox= (LinearLayout) findViewById(ResourceIds.input_box_comment_btn_LL);
		commentInput = (EditText) findViewById(ResourceIds.input_box_comment_btn); 
		adapter = new AssignAdapter(this);
		adapter.setListener(adapterListener);
		listView.setAdapter(adapter);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		// Shows the note with a selected total of 0 before any data arrives.
		updateNoteText(0);

	}

	private void loadCrowdFunding() {
		LoadingDialog.show(this, 0);
		new LoadCrowdFundingTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	void loadAssignSolution() {
		new LoadAssignSolutionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (TXActivity) getIntent().getSerializableExtra("activity");
		setContentView(LayoutIds.layout_crowd_funding_distribute);
		setupViews();
		// Both loads start at once on the thread pool, with no order between them; the
		// reimbursement row is appended on the main thread after both are started.
		loadCrowdFunding();
		loadAssignSolution();
		addReimbursementRow();
	}
}
