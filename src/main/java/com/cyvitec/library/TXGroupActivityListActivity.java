/*
 * Shows a pull-to-refresh list of activities, either every activity or those of one group, chosen
 * by the "intent_type" extra. onCreate reads that extra, then setupViews wires the title bar and
 * list and runs the init method for the mode. Each init method sets selectType and the title, then
 * calls loadActivities. loadActivities starts an ActivityListLoadTask, which is given this
 * activity, and shows the loading dialog. Loading more pages is turned off; a refresh clears
 * activities and reloads.
 */
package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.app.resources.R;
import com.cyvitec.library.adapter.ActivityListAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;

import java.util.List;

public class TXGroupActivityListActivity extends TXBaseActivity implements
		XListViewCallback {

	/**
	 * Set to null by onRefresh before each reload.
	 */
	List<TXActivity> activities;
	Context context;
	ActivityListAdapter adapter;

	/**
	 * Read from the "intent_type" extra. A value other than INTENT_TYPE_ALL or INTENT_TYPE_GROUP
	 * runs neither init method, so no load starts and the title stays empty.
	 */
	private int intentType;
	public static final int INTENT_TYPE_ALL = 0;
	public static final int INTENT_TYPE_GROUP = 1;

	/**
	 * Stays -1 until a mode is chosen; initAllMode sets 0 and initGroupMode sets 90.
	 */
	int selectType = -1;
	String groupType = "";

	/**
	 * Set only in group mode; in all mode groupId stays 0 and groupType stays "".
	 */
	int groupId;
	int pageIndex;
	/**
	 * Order type sent with each load; this screen has no sort choice, so it stays 0.
	 */
	int orderType = 0;
	XListView listView;
	TXGroup group;

	/**
	 * 初始化视图元素
	 */
	private void setupViews() {
		this.setTitleText("");
		// 活动内容列表
		listView = (XListView) findViewById(R.id.group_activity_listview);
		// Pull-to-load is off, which matches the empty onLoadMore.
		listView.setPullLoadEnabled(false);
		listView.setRefreshListener(this);
		// Android only draws a compound drawable that already has bounds, so setBounds must come
		// before setCompoundDrawables.
		final Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		this.leftButton.setCompoundDrawables(drawable, null, null, null);
		this.leftButton.setText(getString(R.string.back));
		this.leftButton.setOnClickListener(new ListActivityCloseListener(this));
		this.rightButton.setText("");
		this.rightButton.setBackgroundResource(R.drawable.add);
		this.rightButton
				.setOnClickListener(new ListActivityCreateClickListener(this));
		switch (intentType) {
		case INTENT_TYPE_ALL:
			this.initAllMode();
			break;

		case INTENT_TYPE_GROUP:
			this.initGroupMode();
			break;
		}
		listView.setOnItemClickListener(new ListActivityItemClickListener(this));
	}

	private void initGroupMode() {
		// Requires a TXGroup under "social_group"; if it is missing, the getGroupType call on the
		// next line throws.
		this.group = (TXGroup) this.getIntent().getSerializableExtra("social_group");
		this.groupType = this.group.getGroupType();
		this.groupId = this.group.getId();
		this.selectType = 90;
		setTitleText(this.group.getName()
				+ this.getString(R.string.group_activity_list_activity_title));
		// Called last, after groupType, groupId and selectType are set on this activity.
		this.loadActivities();
	}

	private void initAllMode() {
		this.selectType = 0;
		setTitleText(this
				.getString(R.string.group_activity_list_activity_fulltitle));
		this.loadActivities();
	}

	private void loadActivities() {
		final ActivityListLoadTask task = new ActivityListLoadTask(this);
		task.execute(new Void[0]);
		// The dialog is shown after the task has been started.
		LoadingDialog.show(this, 0);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		// The refresh indicator is stopped right away, while the reload it just started is still
		// running. It starts again from the newest: no last activity is sent as the cursor.
		this.activities = null;
		this.loadActivities();
		this.listView.stopRefresh();
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.layout_group_activitylist_activity);
		this.context = this;
		final Bundle extras = getIntent().getExtras();
		// getExtras must be non-null here. If "intent_type" is absent, getInt returns 0, so all
		// mode is chosen.
		this.intentType = extras.getInt("intent_type");
		this.setupViews();
	}
}
