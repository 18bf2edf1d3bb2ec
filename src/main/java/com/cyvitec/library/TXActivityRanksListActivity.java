/*
 * Ranks list screen with a two-tab segment control, hot and new, above an ActivityListView that is
 * built in code and added to the layout's container. The list refreshes each time the screen
 * resumes and drops its observers on pause. The click, item, segment and list callbacks are field
 * initialisers, so they already exist when onCreate runs setupViews. showFilterMenu opens a
 * bottom-anchored dialog whose filter and cancel buttons share one listener that holds the dialog.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.library.adapter.SocialGroupAdapter;
import com.cyvitec.library.ui.ActivityListView;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.library.view.XListViewCallback;

import java.util.ArrayList;

public class TXActivityRanksListActivity extends TXBaseActivity{
	private TXSegmentView segmentView;
	private SocialGroupAdapter ranksAdapter;
	ActivityListView ranksList;
	int selectedTab = 0;
	private String filterText;
	

	private void setupViews() {
		// The title-bar buttons are looked up again from this layout, replacing any earlier values
		// in these fields.
		leftButton = (Button) findViewById(ResourceIds.titlebar_left_button);
		rightButton  = (Button) findViewById(ResourceIds.titlebar_right_button);
		segmentView  = (TXSegmentView) findViewById(ResourceIds.segment);
		segmentView.setTextColors(ColorResources.white, ColorResources.neaby_titlebar_color);
		segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal, DrawableIds.segment_left_select);
		segmentView.setRightBackgrounds(DrawableIds.segment_right_normal, DrawableIds.segment_right_select);
		segmentView.setSelectionListener(segmentListener);
		// Tabs are added in this order, hot first and then new.
		ArrayList<String> tabs = new ArrayList<String>();
		tabs.add(getString(ResourceIds2.activitys_hot));
		tabs.add(getString(ResourceIds2.activitys_new));
		segmentView.addItems(tabs);

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		
		ranksAdapter = new SocialGroupAdapter(this);
		// The list is created here rather than inflated, so onPause and onResume rely on onCreate
		// having run setupViews.
		ranksList = new ActivityListView(this, 11);
		LinearLayout containerView = (LinearLayout) findViewById(ResourceIds.container);
		containerView.addView(ranksList);
	}
	
	AdapterView.OnItemClickListener itemClickListener = new RanksItemClickListener(this);
	
	View.OnClickListener clickListener = new RanksListClickListener(this);
	
	OnViewItemClickListener segmentListener = new SegmentItemClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_activity_ranks_list);
		setupViews();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Observers are released whenever the screen leaves the foreground; onResume refreshes the
		// list again.
		ranksList.unregisterObservers();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first show, since onResume follows onCreate.
		ranksList.refreshData();
	}
	
	XListViewCallback filterListener = new RanksListCallback(this);
	
	
	public void showFilterMenu() {
		Dialog dialog = new Dialog(TXActivityRanksListActivity.this,
				StyleResources.ActionSheet);
		LinearLayout menuView = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(LayoutIds.layout_activitys_ranks_shuaixuan, null);

		Button all = (Button) menuView.findViewById(ResourceIds.menu_item_activitys_ranks_all);
		Button running = (Button) menuView.findViewById(ResourceIds.menu_item_activitys_ranks_running);
		Button finishApply = (Button) menuView.findViewById(ResourceIds.menu_item_activitys_ranks_ending);
		Button end = (Button) menuView.findViewById(ResourceIds.menu_item_activitys_ranks_end);
		Button cancel = (Button) menuView.findViewById(ResourceIds.menu_item_activitys_ranks_canceled);
		Button cancelBtn = (Button) menuView.findViewById(ResourceIds.cancel);
		
		// One listener instance receives the dialog and serves all six buttons.
		RanksFilterClickListener listener = new RanksFilterClickListener(this, dialog);
		all.setOnClickListener(listener);
		running.setOnClickListener(listener);
		finishApply.setOnClickListener(listener);
		end.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		cancelBtn.setOnClickListener(listener);
		menuView.setMinimumWidth(1000);

		// Gravity BOTTOM anchors the window to the bottom edge of the screen; the changed
		// attributes are applied before the content is set and the dialog is shown.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.x = 0;
		params.y = -1000;
		params.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(params);

		dialog.setContentView(menuView);
		dialog.show();
	}
	
	
	@Override
	public void finish() {
		super.finish();
	}
}
