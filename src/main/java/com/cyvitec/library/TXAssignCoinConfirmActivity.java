/*
 * Confirmation step of a coin assignment. onCreate reads the member_list and school extras, lists
 * the members, and turns each member into a TXAssignment while summing the amounts for the total
 * and count labels. showConfirmDialog asks for a password in an alert that is given
 * paymentCallback. submitAssignment runs AssignCoinTask with a trade authorisation string on the
 * thread pool, behind a loading dialog.
 */
package com.cyvitec.library;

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

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.UserListAdapter;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXAssignCoinConfirmActivity extends TXBaseActivity {
	Button confirmButton;
	private TextView totalText;
	private TextView countText;
	private ListView listView;
	private UserListAdapter adapter;
	TXSchool school;
	protected Context context;
	private ArrayList<TXUser> members;
	List<TXAssignment> assignments;
	/**
	 * Accumulated from zero by buildAssignments; a second call would add onto the previous total.
	 */
	long totalAmount = 0L;
	
	private void setupTitleBar() {
		setTitleRes(ResourceIds2.assign_coin_confirm_title);
		leftButton.setText(ResourceIds2.back);
		Drawable localDrawable = getResources().getDrawable(DrawableIds.back);
		localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(),
				localDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(localDrawable, null, null, null);
		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(clickListener);
		rightButton.setText(ResourceIds2.cancel);
		rightButton.setOnClickListener(clickListener);
	}

	void showConfirmDialog(long amount) {
		// The formatted message must contain the amount's digits, otherwise indexOf gives -1 and
		// setSpan throws; the span covers their first occurrence, so an amount of 50 enlarges the
		// first "50", two characters long.
		String myMarkText = context.getString(ResourceIds2.ssign_coin_confirm_alert_message, amount);
		SpannableString result = new SpannableString(myMarkText);
		float fontSize = getResources().getDimensionPixelSize(DimenResources.my_coins_title_confirm_no);
		result.setSpan(new AbsoluteSizeSpan((int) fontSize), myMarkText
				.indexOf(amount + ""), myMarkText.indexOf(amount + "")
				+ (amount + "").length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The input is typed as masked text, as for a password.
		AppUtils.showIosAlert(context,
				context.getString(ResourceIds2.crowd_founding_pay_alert_title),
				result, ResourceIds2.crowd_founding_pay_alert_hint, true,
				InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT,
				ResourceIds2.cancel, ResourceIds2.confirm, null,
				paymentCallback, true);
	}

	private void setupViews() {
		confirmButton = (Button) findViewById(ResourceIds.coin_confirm_btn);
		totalText = (TextView) findViewById(ResourceIds.coin_confirm_total);
		countText = (TextView) findViewById(ResourceIds.coin_confirm_member_count);
		listView = (ListView) findViewById(ResourceIds.assign_coin_confirm_listview);
		adapter = new UserListAdapter(context);
		listView.setAdapter(adapter);

		confirmButton.setOnClickListener(clickListener);
	}
	
	View.OnClickListener clickListener = new AssignCoinClickListener2(this);
	
	void submitAssignment(String tradeAuth) {
		// The loading dialog is shown before the task starts; executeOnExecutor with
		// THREAD_POOL_EXECUTOR lets the task run in parallel rather than on the serial default
		// executor.
		AsyncTask<Void, Void, Integer> task = new AssignCoinTask(this, tradeAuth);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void buildAssignments() {
		assignments = new ArrayList<TXAssignment>();
		countText
				.setText(String.format(
						getString(ResourceIds2.assign_coin_confirm_member_count),
						members.size()));
		// Each member yields one assignment with its id, amount and comment; for example, amounts
		// of 10 and 25 give two assignments and a total of 35.
		for (TXUser coin : members) {
			totalAmount += coin.getAmount();
			TXAssignment coin2 = new TXAssignment();
			coin2.setUserId(coin.getId());
			coin2.setAmount(coin.getAmount());
			coin2.setComment(coin.getComment());
			assignments.add(coin2);
		}
		totalText.setText(String.format(
				getString(ResourceIds2.assign_coin_confirm_total), totalAmount));
		// The adapter gets the same list, so the rows shown follow the order of the assignments.
		adapter.setUsers(members);
	}

	
	DialogCallback paymentCallback = new AssignCoinConfirmListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_assign_coin_confirm_activity);
		context = this;
		// getExtras returns null when the intent carries no extras, and this line then throws.
		members = (ArrayList<TXUser>) getIntent().getExtras().getSerializable("member_list");
		school = (TXSchool) getIntent().getExtras().getSerializable("school");
		// setupViews must run before buildAssignments, because it creates countText, totalText and the
		// adapter that buildAssignments fills.
		setupTitleBar();
		setupViews();
		buildAssignments();
	}
}
