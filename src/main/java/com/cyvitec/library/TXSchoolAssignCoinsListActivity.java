/*
 * Shows the paged history of coin assignment records for one school, with pull-to-refresh and
 * load-more. onCreate reads the TXSchool from the "school" extra, then builds the title bar and
 * the list before starting a refresh. Each load runs SchoolAssignCoinsLoadTask, which gets this
 * activity and the refresh flag, behind a loading dialog. loadRecords fetches pages of 20 records,
 * using the last record's occur time as the cursor, and sets hasMore from the page size. Some
 * schools get a popup menu with assign and clear entries. clearRecords runs
 * SchoolAssignCoinsClearTask with the user's input. Any RESULT_OK from a child screen hides the
 * keyboard and reloads the list.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.library.adapter.CoinHistoryAdapter;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.model.TXRecord;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.GetAssginRecordResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXSchoolAssignCoinsListActivity extends TXBaseActivity implements
		XListViewCallback {
	XListView listView;
	CoinHistoryAdapter adapter;
	ArrayList<TXRecord> records;
	TXSchool school;
	Context context;
	TextView emptyView;
	TitlePopupWindow popupMenu;
	/**
	 * True when the last page was a full 20 records, so more may exist.
	 */
	boolean hasMore = false;
	/**
	 * Read when the instance is constructed, so UserSession's user must already be set.
	 */
	int userId = UserSession.getInstance().user.getId();
	View.OnClickListener backClickListener = new SchoolAssignCoinsClickListener(this);
	OnPopupItemSelectListener popupMenuListener = new SchoolAssignCoinsMenuListener(this);
	DialogCallback assignCoinsListener = new SchoolAssignCoinsInputListener(this);

	/**
	 * Blocking service call. Returns 0 on success, 10111 when the service reports that code, and 1
	 * for any other failure, including ServiceException. Refresh sends a null cursor. Loading more
	 * sends the last record's occur time, or a null cursor when records is empty.
	 */
	int loadRecords(boolean refresh) {
		// Starts as the general failure code, so any path that does not reach success returns 1.
		int resultCode = 1;
		try {
			// Example: with 40 records loaded, load-more sends the occur time of record 39 and
			// asks for 20 more.
			GetAssginRecordResponse response = ServiceApi.getAssignRecords(
					userId, school.schoolId,
					refresh || records.isEmpty() ? null : records.get(records.size() - 1)
							.getOccurTime(), 20);
			if (response != null && response.resultOK()) {
				// The clear happens only after a successful response, so a failed refresh inside
				// this method leaves the old records in place.
				if (refresh)
					records.clear();
				updateHasMore(response.getRecords());
				records.addAll(response.getRecords());
				resultCode = 0;
			} else {
				if (response != null && response.getErrorCode().equals("10111"))
					resultCode = 10111;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	private void updateHasMore(List<TXRecord> array) {
		// Example: a page of 20 sets hasMore to true and a page of 19 sets it to false; a last
		// page of exactly 20 leads to one more, empty request.
		if (array.size() < 20)
			hasMore = false;
		else
			hasMore = true;
	}

	private void loadRecordsAsync(boolean isRefresh) {
		AsyncTask<Void, Void, Integer> task = new SchoolAssignCoinsLoadTask(this, isRefresh);
		LoadingDialog.show(context, 0);
		// Loads use the thread pool, while clearRecords uses execute with the default executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void clearRecords(String input) {
		AsyncTask<Void, Void, Integer> task = new SchoolAssignCoinsClearTask(this, input);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	private void initTitleBar() {
		setTitleRes(R.string.assign_coin_history_title);
		leftButton.setText(R.string.back);

		Drawable backDrawable = getResources().getDrawable(R.drawable.back);
		backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(),
				backDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(backDrawable, null, null, null);
		leftButton.setText(R.string.back);
		leftButton.setOnClickListener(backClickListener);
		initMenuButton();
	}

	private void initListView() {
		adapter = new CoinHistoryAdapter(context);
		emptyView = (TextView) findViewById(R.id.empty_assign_coins_history);
		listView = (XListView) findViewById(R.id.assign_coin_history_listview);
		listView.setAdapter(adapter);
		listView.setPullLoadEnabled(true);
		listView.setPullRefreshEnabled(true);
		listView.setRefreshListener(this);
		listView.setOnItemClickListener(new SchoolAssignCoinsItemClickListener(
				this));
	}

	private void refreshRecords() {
		loadRecordsAsync(true);
	}

	private void initMenuButton() {
		// The menu is only added when customerName is empty or roleType is 3; otherwise the right
		// button keeps its base setup.
		if (AppUtils.isEmpty(school.customerName)
				|| school.roleType == 3) {
			rightButton.setPadding(0, 0, 0, 0);
			rightButton.setText("");
			rightButton.setBackgroundResource(R.drawable.hotspot_more);
			initPopupMenu();
		}
	}

	private void initPopupMenu() {
		rightButton.setOnClickListener(new SchoolAssignCoinsPopupClickListener(this));
		popupMenu = new TitlePopupWindow(this,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupMenu.setYOffset(15);
		popupMenu.setListener(popupMenuListener);

		// Two entries in a fixed order: assign, then clear.
		popupMenu.addItem(new PopupItem(this, R.string.assign_coin_assign_text, 0));
		popupMenu.addItem(new PopupItem(this, R.string.assign_coin_clear_text, 0));
	}

	@Override
	public void onRefresh() {
		// Clearing here empties the visible list right away, before the reload finishes.
		records.clear();
		adapter.notifyDataSetChanged();
		loadRecordsAsync(true);
	}

	@Override
	public void onLoadMore() {
		loadRecordsAsync(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reacts to RESULT_OK whatever the request code was.
		if (resultCode == Activity.RESULT_OK) {
			if (getCurrentFocus() != null)
				((InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			refreshRecords();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_assign_coin_history);
		context = this;
		// Requires the intent to carry extras that include a "school" value.
		school = (TXSchool) getIntent().getExtras().getSerializable("school");
		// records must exist before refreshRecords, because loadRecords reads and fills it.
		records = new ArrayList<TXRecord>();
		initTitleBar();
		initListView();
		refreshRecords();
	}
}
