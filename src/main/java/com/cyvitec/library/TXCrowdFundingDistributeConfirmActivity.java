/*
 * Confirms a crowdfunding coin split and submits it with a payment password. onCreate reads the
 * assignment list, the crowdfunding activity and its id from the intent. setupViews then builds
 * the list adapter and finds the views, and bindAssignments fills the totals and wires the
 * buttons. The confirm button opens a password alert whose confirm callback calls startTask, which
 * shows a loading dialog and runs SubmitTask off the main thread. onPostExecute dismisses that
 * dialog and either closes the screen with a result or reports the error code.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.CoinConfirmAdapter;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TXCrowdFundingDistributeConfirmActivity extends TXBaseActivity {

	private ListView listView;
	private CoinConfirmAdapter adapter;
	private TextView restView;
	private TextView totalView;
	private TextView totalPeopleView;
	/**
	 * Shared by bindAssignments, sumAssignedCoins and SubmitTask, which sends this list object to
	 * the service as it is.
	 */
	List<TXAssignment> assignments;
	Button confirmButton;
	/**
	 * Sent unchanged to distributeCrowdFunding; it is -1 when the intent carried no id.
	 */
	int crowdFundingId;
	TXActivity activity;

	/**
	 * Must run after setContentView, because the views are looked up in the inflated layout. Must
	 * also run before bindAssignments, which uses the adapter and these views.
	 */
	private void setupViews() {
		this.setTitleRes(ResourceIds2.crowd_founding_distribute_confirm_title);

		Drawable backIcon = this.getResources()
				.getDrawable(DrawableIds.back);
		// setCompoundDrawables draws a drawable only within bounds already set on it, so the
		// bounds are set to the drawable's own minimum size first.
		backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
		this.leftButton
				.setCompoundDrawables(backIcon, null, null, null);
		this.leftButton.setText(ResourceIds2.back);
		this.rightButton.setText(ResourceIds2.cancel);
        this.rightButton.setVisibility(View.VISIBLE);

		listView = (ListView) this
				.findViewById(ResourceIds.crowd_funding_distribute_listview);
		adapter = new CoinConfirmAdapter(this);
		listView.setAdapter(adapter);
		totalView = (TextView) findViewById(ResourceIds.crowd_funding_distribute_total);
		restView = (TextView) findViewById(ResourceIds.crowd_funding_distribute_rest);
		totalPeopleView = (TextView) findViewById(ResourceIds.crowd_funding_distribute_total_people);
		confirmButton = (Button) findViewById(ResourceIds.crowd_funding_distribute_confirm);

	}

	/**
	 * Fills the adapter and the three summary lines, then wires the buttons, so no button responds
	 * before this runs. The rest is the total minus the sum of assignment amounts: with 100 total
	 * coins and amounts 30 and 20, the rest shows 50 and the people count shows 2.
	 */
	private void bindAssignments() {
		adapter.setAssignments(assignments);
		String totalText = this.getString(ResourceIds2.crowd_founding_distribute_total, this.activity.getTotalCoins());
		String restText = this.getString(ResourceIds2.crowd_founding_distribute_rest, this.activity.getTotalCoins() - sumAssignedCoins());
		String peopleText = this.getString(ResourceIds2.crowd_founding_distribute_total_people, assignments.size());
		
		totalView.setText(totalText);
		restView.setText(restText);
		totalPeopleView.setText(peopleText);
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	/**
	 * adherentId is the raw text typed into the password alert, and SubmitTask digests it before
	 * sending. The loading dialog opened here is closed only in onPostExecute.
	 * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing behind
	 * them on the default serial executor.
	 */
	private void startTask(String adherentId) {
		LoadingDialog.show(this, 0);
		SubmitTask task = new SubmitTask(this,adherentId);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	/**
	 * Accumulates into a long. An empty list gives 0, and a null list throws NullPointerException
	 * in the loop.
	 */
	private long sumAssignedCoins() {
		long totalCoins = 0;
		for (TXAssignment item : assignments) {
			totalCoins += item.getAmount();
		}
		return totalCoins;
	}

	/**
	 * Builds the alert message with the assigned sum and enlarges the first place where that sum's
	 * digits appear in it. The span bounds come from indexOf, so the formatted string must contain
	 * the sum as plain digits. With a sum of 50, the span covers the two characters of the first
	 * "50".
	 */
	final void showConfirmDialog() {
		String message = this.getString(ResourceIds2.crowd_founding_distribute_confirm_alert, sumAssignedCoins());
		SpannableString spanText = new SpannableString(message);
		spanText.setSpan(
				new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
						DimenResources.my_coins_title_confirm_no)),
				message.indexOf(sumAssignedCoins() + ""),
				message.indexOf(sumAssignedCoins() + "")
						+ (sumAssignedCoins() + "").length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The alert has a password-type input; its text reaches payCallback.onDialogConfirm and is sent,
		// hashed with Codec.digest, as the password.
		AppUtils.showIosAlert(this, this.getString(
				ResourceIds2.crowd_founding_pay_alert_title), spanText,
				ResourceIds2.crowd_founding_pay_alert_hint, true,
				InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT,
				ResourceIds2.cancel, ResourceIds2.confirm, null, payCallback, true);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras are read before any view setup. A missing assignment list leaves it null and
		// bindAssignments fails; a missing id becomes -1.
		this.assignments = (List<TXAssignment>) (this.getIntent()
				.getSerializableExtra("coin_assignment_list"));
		this.activity = (TXActivity) this.getIntent().getSerializableExtra(
				"activity");
		this.crowdFundingId = this.getIntent().getIntExtra("crowd_funding_id",
				-1);
		this.setContentView(LayoutIds.layout_crowd_funding_distribute_confirm);

		this.setupViews();
		this.bindAssignments();
	}

	/**
	 * Cancel does nothing; confirm passes the entered password text to startTask.
	 */
	DialogCallback payCallback = new DialogCallback() {
		public void onDialogCancel(Dialog dialog, View v, String object) {

		}

		public void onDialogConfirm(Dialog dialog, View v, String object) {
			startTask(object);
		}
	};

	/**
	 * Routes the buttons by identity. Back finishes without setting a result, so the caller
	 * receives RESULT_CANCELED.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == leftButton) {
				TXCrowdFundingDistributeConfirmActivity.this.finish();
			} else if (v == confirmButton) {
				showConfirmDialog();
			} else if (v == rightButton) {
                // Result code 17 (cancel) leaves the distribute screen open.
                setResult(17, null);
				TXCrowdFundingDistributeConfirmActivity.this.finish();
			}

		}
	};

	/**
	 * Returns null on success and the service error code on a failed response. It returns an empty
	 * string when the response is null or the call throws ServiceException, and onPostExecute
	 * passes that empty string to processErrorCode like any other code.
	 */
	private class SubmitTask extends AsyncTask<Void, Void, String> {
		Context context;
		String adherentId;
		public SubmitTask(Context context,String adherentId) {
			super();
			this.context = context;
			this.adherentId = adherentId;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The session user id, the crowdfunding id and the assignment list go with the
				// digest of the password, not the raw text.
				BaseServiceResponse response = ServiceApi.distributeCrowdFunding(UserSession.getInstance().user.getId(),
						crowdFundingId, assignments, Codec.digest(adherentId));
				return response != null && response.resultOK() ? null : (response == null ? "" : response.getErrorCode());
			} catch (ServiceException e) {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			LoadingDialog.dismiss();
			// A null result means success: set RESULT_OK, which also closes the distribute screen,
			// and close. "-10307" shows a toast and closes without setting a result. Any other code
			// is passed to processErrorCode and the screen stays open.
			if (result == null) {
                setResult(RESULT_OK, null);
				TXCrowdFundingDistributeConfirmActivity.this.finish();
			} else if ("-10307".equals(result)) {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context,
						getString(ResourceIds2.crowd_founding_distribute_error), 0)
						.show();
				TXCrowdFundingDistributeConfirmActivity.this.finish();
			} else {
				AppUtils.processErrorCode(context, result);
			}
		}
	}

	DialogCallback distributeCallback = new DialogCallback() {

		@Override
		public void onDialogConfirm(Dialog dialog, View v, String object) {

		}

		@Override
		public void onDialogCancel(Dialog dialog, View v, String object) {

		}

	};

}
