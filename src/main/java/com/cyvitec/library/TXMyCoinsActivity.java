/*
 * Shows the signed-in user's coin records in three tabs (all, incoming, outgoing), each with its
 * own record list and MyCoinsAdapter, under a header that shows a count for the active tab.
 * onCreate builds the views and then starts one load per record type. executeLoad hands each type
 * to a MyCoinsLoadTask run on AsyncTask's thread pool, and loadRecords makes the service call and
 * stores the records and the balance, incoming and outgoing totals in fields. Pull-to-refresh and
 * load-more reload the current tab's type, and tab clicks go through switchTab, which swaps the
 * adapter and refreshes the header.
 */
package com.cyvitec.library;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.MyCoinsAdapter;
import com.cyvitec.library.view.TXRoundImageView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXMyCoinsRecord;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXGetMyCoinsRequest;
import com.cyvitec.service.responses.TXGetMyCoinsResponse;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TXMyCoinsActivity extends TXBaseActivity implements XListViewCallback {

	/**
	 * The tab constants double as record types: onRefresh and onLoadMore map TAB_ALL, TAB_IN and
	 * TAB_OUT to types 0, 1 and 2, and loadRecords compares currentTab with the type to decide
	 * whether to update hasMore.
	 */
	public static final int TAB_ALL = 0;
	public static final int TAB_IN = 1;
	public static final int TAB_OUT = 2;

	Context context;

	XListView coinList;
	private LinearLayout headerView;
	private TextView footerView;
	private TXRoundImageView avatarView;
	private TextView usernameView;
	TextView subTitleView;
	TextView countView;
	TextView allTitleView;
	TextView inTitleView;
	TextView outTitleView;

	MyCoinsAdapter allAdapter;
	MyCoinsAdapter inAdapter;
	MyCoinsAdapter outAdapter;

	private TextView allUnderlineView;
	private TextView inUnderlineView;
	private TextView outUnderlineView;

	/**
	 * Tab whose adapter is shown. It is set only at the end of switchTab and is read by onRefresh,
	 * onLoadMore and loadRecords.
	 */
	int currentTab = TAB_ALL;
	/**
	 * Each successful loadRecords overwrites all three totals whatever its type, so the last
	 * successful load to finish sets what the header shows.
	 */
	long balance;
	long incoming;
	long outcoming;
	/**
	 * Whether the last page loaded for the current tab was full; see updateHasMore.
	 */
	boolean hasMore = false;

	/**
	 * Records gathered by loadRecords for each type: a clean load clears the list first, and a
	 * paged load appends to it.
	 */
	ArrayList<TXMyCoinsRecord> allRecords = new ArrayList<TXMyCoinsRecord>();
	ArrayList<TXMyCoinsRecord> inRecords = new ArrayList<TXMyCoinsRecord>();
	ArrayList<TXMyCoinsRecord> outRecords = new ArrayList<TXMyCoinsRecord>();

	private ImageLoader imageLoader;

	View.OnClickListener clickListener = new MyCoinsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_my_coins);
		// context and imageLoader must be set before initViews, which builds the adapters with
		// context and draws the avatar through imageLoader. initViews must also precede loadAll,
		// because paged loads read the adapters and the results update the views.
		context = this;
		imageLoader = new ImageLoader(context);
		initViews();
		loadAll();
	}

	@Override
	public void onRefresh() {
		// Refresh reloads the current tab with need_clean_flag true, so no last time is sent and
		// the tab's record list is cleared before new records are added.
		switch (currentTab) {
		case TAB_ALL:
			reloadRecords(0, true);
			break;
		case TAB_IN:
			reloadRecords(1, true);
			break;
		case TAB_OUT:
			reloadRecords(2, true);
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps the existing records and sends the occur time of the last record the
		// tab's adapter holds as the paging cursor.
		switch (currentTab) {
		case TAB_ALL:
			reloadRecords(0, false);
			break;
		case TAB_IN:
			reloadRecords(1, false);
			break;
		case TAB_OUT:
			reloadRecords(2, false);
			break;
		}
	}

	public void initViews() {
		initTitleBar();
		headerView = (LinearLayout) LayoutInflater.from(TXMyCoinsActivity.this)
				.inflate(LayoutIds.layout_my_coins_header, null);
		avatarView = (TXRoundImageView) headerView
				.findViewById(ResourceIds.my_coin_userheader);
		usernameView = (TextView) headerView
				.findViewById(ResourceIds.my_coin_username);
		subTitleView = (TextView) headerView
				.findViewById(ResourceIds.my_coin_sub_title);
		countView = (TextView) headerView
				.findViewById(ResourceIds.my_coin_count);
		coinList = (XListView) findViewById(ResourceIds.coin_list);
		footerView = new TextView(this);

		coinList.addFooterView(footerView, null, false);
		// One adapter per tab keeps each tab's records apart; switchTab only changes which one the
		// list shows.
		allAdapter = new MyCoinsAdapter(context);
		outAdapter = new MyCoinsAdapter(context);
		inAdapter = new MyCoinsAdapter(context);
		coinList.addHeaderView(headerView);
		imageLoader.displayWithSize(avatarView, UserSession.getInstance().user
				.getAvatarThumbnailId(),
				DrawableIds.group_default_icon,
				avatarView.getWidth(), avatarView.getHeight());
		usernameView
				.setText(UserSession.getInstance().user.getNickName());
		// The all tab is shown first, matching currentTab's initial value.
		coinList.setAdapter(allAdapter);
		allTitleView = (TextView) findViewById(ResourceIds.title_all);
		allTitleView.setOnClickListener(clickListener);
		inTitleView = (TextView) findViewById(ResourceIds.title_in);
		inTitleView.setOnClickListener(clickListener);
		outTitleView = (TextView) findViewById(ResourceIds.title_out);
		outTitleView.setOnClickListener(clickListener);
		allUnderlineView = (TextView) findViewById(ResourceIds.title_all_underline);
		inUnderlineView = (TextView) findViewById(ResourceIds.title_in_underline);
		outUnderlineView = (TextView) findViewById(ResourceIds.title_out_underline);
		coinList.setRefreshListener(this);
		coinList.setOnItemClickListener(new MyCoinsItemClickListener(this));
	}

	private void initTitleBar() {
		// The right title-bar button becomes a close button routed through the shared
		// clickListener.
		setTitleText("");
		rightButton.setText(ResourceIds2.close);
		rightButton.setOnClickListener(clickListener);
	}

	private void loadAll() {
		// Starts three loads at once, one per record type. The all-records load passes silent
		// false through reloadRecords, and the other two pass silent true. Every call shows the
		// loading indicator before its task starts.
		reloadRecords(0, true);
		executeLoad(1, true, true);
		executeLoad(2, true, true);
	}

	/**
	 * Title styling, adapter and header change together, and currentTab is assigned last, after
	 * updateTabContent has used the tab argument. A value outside the three constants changes no
	 * views but is still stored in currentTab.
	 */
	void switchTab(int tab) {
		switch (tab) {
		case TAB_ALL:
			activateTab(allTitleView, allUnderlineView);
			deactivateTab(inTitleView, inUnderlineView);
			deactivateTab(outTitleView, outUnderlineView);
			coinList.setAdapter(allAdapter);
			allAdapter.notifyDataSetChanged();
			break;
		case TAB_IN:
			activateTab(inTitleView, inUnderlineView);
			deactivateTab(allTitleView, allUnderlineView);
			deactivateTab(outTitleView, outUnderlineView);
			coinList.setAdapter(inAdapter);
			inAdapter.notifyDataSetChanged();
			break;
		case TAB_OUT:
			activateTab(outTitleView, outUnderlineView);
			deactivateTab(allTitleView, allUnderlineView);
			deactivateTab(inTitleView, inUnderlineView);
			coinList.setAdapter(outAdapter);
			outAdapter.notifyDataSetChanged();
			break;
		}

		updateTabContent(tab);
		currentTab = tab;
	}

	void updateTabContent(int tab) {
		switch (tab) {
		case TAB_ALL:
			allAdapter.notifyDataSetChanged();
			subTitleView.setText(getString(ResourceIds2.my_coins_all_sub_title));
			// A negative balance gets the outgoing colour and anything else, including zero, gets
			// the incoming colour. The text is the plain number either way, so -35 shows as -35.
			if (balance < 0)
			{
				countView.setText(balance+"");
				countView.setTextColor(context.getResources().getColor(
						ColorResources.my_coins_out));
			}else
			{
				countView.setText(balance+"");
				countView.setTextColor(context.getResources().getColor(
						ColorResources.my_coins_in));
			}
			// Load-more is offered only when the tab holds a nonzero multiple of 20 records. For
			// example, it is enabled at 40 and disabled at 37 or 0.
			coinList
					.setPullLoadEnabled(isFullPage(allAdapter.getRecords()));
			break;
		case TAB_IN:
			inAdapter.notifyDataSetChanged();
			subTitleView.setText(getString(ResourceIds2.my_coins_in_sub_title));
			countView.setText(incoming+"");
			countView.setTextColor(context.getResources().getColor(
					ColorResources.my_coins_in));
			coinList
					.setPullLoadEnabled(isFullPage(inAdapter.getRecords()));
			break;
		case TAB_OUT:
			outAdapter.notifyDataSetChanged();
			subTitleView
					.setText(getString(ResourceIds2.my_coins_out_sub_title));
			countView.setText(outcoming+"");
			countView.setTextColor(context.getResources().getColor(
					ColorResources.my_coins_out));
			coinList
					.setPullLoadEnabled(isFullPage(outAdapter.getRecords()));
			break;
		}
	}

	private void activateTab(TextView title, TextView underline) {
		// The inactive tab uses INVISIBLE rather than GONE, so each underline keeps its space and
		// the tab row does not shift. The active title is larger (17 against 13, in setTextSize's
		// default sp units) and fake-bold.
		underline.setVisibility(View.VISIBLE);
		title.setTextSize(17);
		title.setTextColor(getResources().getColor(
				ColorResources.my_coins_title_on));
		title.getPaint().setFakeBoldText(true);
	}

	private void deactivateTab(TextView title, TextView underline) {
		underline.setVisibility(View.INVISIBLE);
		title.setTextSize(13);
		title.setTextColor(getResources().getColor(
				ColorResources.my_coins_title_off));
		title.getPaint().setFakeBoldText(false);
	}

	/**
	 * Returns false for null or empty. Otherwise a count that is a multiple of 20 (the page size)
	 * counts as full. For example, 15 → false, 20 → true, 25 → false, 40 → true.
	 */
	private boolean isFullPage(List<TXMyCoinsRecord> items) {
		if (items == null || items.size() == 0)
			return false;

		// 端末でFullページを構成できるレコード数であるか調べる。
		int itemCount = items.size();
		if (itemCount > 20) {
			return itemCount % 20 == 0;
		} else {
			return itemCount % 20 == 0;
		}
	}

	// returns 0 on success, 1 on failure
	int loadRecords(Integer type, boolean need_clean_flag) {
		// Starts as failure and becomes 0 only when a non-null response reports resultOK. A
		// ServiceException is printed and leaves it at 1.
		int loadState = 1;

		try {
			TXGetMyCoinsRequest request = new TXGetMyCoinsRequest();
			request.setUserId(UserSession.getInstance().user
					.getId());
			request.setType(type);
			request.setTargetSchoolId(UserSession.getInstance().schoolId);
			// A clean load sends a null last time. A paged load sends the occur time of the last
			// record in that type's adapter, so the adapter must hold at least one record or
			// get(size - 1) throws.
			if (need_clean_flag)
				request.setLastTime(null);
			else {
				switch (type) {
				case 0:
					request.setLastTime(allAdapter.getRecords()
							.get(allAdapter.getRecords().size() - 1)
							.getOccurTime());
					break;
				case 1:
					request.setLastTime(inAdapter.getRecords()
							.get(inAdapter.getRecords().size() - 1)
							.getOccurTime());
					break;
				case 2:
					request.setLastTime(outAdapter.getRecords()
							.get(outAdapter.getRecords().size() - 1)
							.getOccurTime());
					break;
				}
			}

			// Page size 20 matches the thresholds in isFullPage and updateHasMore.
			request.setPageSize(20);
			// The service call returns the response directly, so this method blocks until it
			// answers.
			TXGetMyCoinsResponse response = ServiceApi
					.selectMyCoins(request);
			if (response != null && response.resultOK()) {
				loadState = 0;
				
				switch (type) {
				case 0:
					if (need_clean_flag) {
						allRecords.clear();
					}
					allRecords.addAll(response.getRecords());
					break;
				case 1:
					if (need_clean_flag) {
						inRecords.clear();
					}
					inRecords.addAll(response.getRecords());
					break;
				case 2:
					if (need_clean_flag) {
						outRecords.clear();
					}
					outRecords.addAll(response.getRecords());
					break;
				}

				// hasMore follows only the visible tab, so loads for the other tabs leave it
				// alone. The Integer type is unboxed for the comparison.
				if (currentTab == type) {
					updateHasMore(response.getRecords());
				}

				balance = response.getBalance();
				incoming = response.getIncoming();
				outcoming = response.getOutcoming();
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return loadState;
	}

	private void updateHasMore(List<TXMyCoinsRecord> callItems) {
		// A page shorter than 20 means the end was reached. Exactly 20 sets hasMore even if
		// nothing follows: 19 gives false and 20 gives true.
		if (callItems.size() < 20) {
			hasMore = false;
		} else {
			hasMore = true;
		}
	}

	private void reloadRecords(Integer type, boolean need_clean_flag) {
		executeLoad(type, need_clean_flag, false);
	}

	private void executeLoad(Integer type, boolean need_clean_flag, boolean silent) {
		MyCoinsLoadTask task = new MyCoinsLoadTask(this, type,need_clean_flag, silent);
		// Each call creates a new task. executeOnExecutor with THREAD_POOL_EXECUTOR lets the loads
		// run in parallel instead of queuing on AsyncTask's serial executor.
		showLoading();
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
