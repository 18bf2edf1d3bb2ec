/*
 * Screen showing coin rankings in a list with a three-tab segment view on top. onCreate sets the
 * layout, builds the views and listeners, turns off pull-down refresh, registers eventListener on
 * the EventBus and starts the first load. loadRanks runs CoinRanksLoadTask and shows a loading
 * dialog only for the first load. Both finish and onDestroy unregister the observer, so it is
 * dropped on either path.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.RecordDetailAdapter;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TXCoinRanksListActivity extends TXBaseActivity {
	XListView listView;
	RecordDetailAdapter adapter;

	private boolean hasMore;
	private int page;
	int rankType = 2;
	Map<Integer, List<TXUser>> rankUsers;
	private TXSegmentView segmentView;
	AdapterView.OnItemClickListener itemClickListener = new CoinRankItemClickListener(
			this);

	View.OnClickListener backClickListener = new CoinRanksCloseListener(this);
	OnViewItemClickListener segmentListener = new CoinRanksTabListener(this);
	XListViewCallback listListener = new CoinRanksDialogListener(this);
	EventObserver eventListener = new CoinRanksGroupCallback(this);

	private void setupViews() {
		leftButton = (Button) findViewById(ResourceIds.titlebar_left_button);
		listView = (XListView) findViewById(ResourceIds.social_group_list);
		listView.setRefreshListener(listListener);
		// Uses hasMore as it stands at setup, which is still false before any page has loaded.
		listView.setPullLoadEnabled(hasMore);
		segmentView = (TXSegmentView) findViewById(ResourceIds.segment);
		segmentView.setTextColors(ColorResources.white,
				ColorResources.neaby_titlebar_color);
		segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal,
				DrawableIds.segment_left_select);
		segmentView.setRightBackgrounds(DrawableIds.segment_right_normal,
				DrawableIds.segment_right_select);
		segmentView.setMiddleBackgrounds(DrawableIds.segment_middle_normal,
				DrawableIds.segment_middle_select);
		segmentView.setSelectionListener(segmentListener);
		ArrayList<String> items = new ArrayList<String>();
		items.add(getString(ResourceIds2.shanbi_record_tuihao));
		items.add(getString(ResourceIds2.shanbi_record_fuhao));
		items.add(getString(ResourceIds2.shanbi_record_caizhu));
		segmentView.addItems(items);
		// Row clicks and the back button go to the helper listener classes built in the field
		// initializers.
		listView.setOnItemClickListener(itemClickListener);
		leftButton.setOnClickListener(backClickListener);

		adapter = new RecordDetailAdapter(this);
		listView.setAdapter(adapter);
	}

	void onGroupSelected(TXGroup group) {

	}

	private void updateHasMore(List<TXGroup> groups) {
		// A page of fewer than 20 groups is taken as the last one: 19 gives hasMore false and 20
		// gives true, so a final page of exactly 20 still reports more.
		if (groups.size() < 20) {
			hasMore = false;
		} else {
			hasMore = true;
		}
	}

	private void loadRanks(boolean isFirst) {
		AsyncTask<Void, Void, Integer> task = new CoinRanksLoadTask(this,
				isFirst);
		// The loading dialog appears only for the first load; the task runs on AsyncTask's default
		// executor.
		if (isFirst) {
			LoadingDialog.show(this, 0);
		}
		task.execute();
	}

	final void resetPage() {
		// Puts paging back at 0.
		page = 0;
	}

	/**
	 * Pairs with the register call in onCreate, as onDestroy does for a screen that is not finished.
	 */
	@Override
	public void finish() {
		EventBus.getInstance().unregister(eventListener);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_social_group_list);
		setupViews();
		listView.setPullRefreshEnabled(false);
		// Registered before the first load starts, and undone in both finish and onDestroy.
		EventBus.getInstance().register(eventListener);
		loadRanks(true);
	}

	@Override
	protected void onDestroy() {
		EventBus.getInstance().unregister(eventListener);
		super.onDestroy();
	}
}
