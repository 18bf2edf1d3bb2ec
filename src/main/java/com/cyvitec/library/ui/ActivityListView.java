/*
 * Shows a pull-to-refresh list of activities whose query depends on a type chosen at construction.
 * init and loadActivities pick a request by type, and each request ends in fetchActivities, which
 * starts an ActivityListLoadTask on the thread pool; the shared activities list is what the
 * adapter displays. dataObserver is registered on the event bus in init and removed when the view
 * leaves its window, while commentObserver is added to Task by refreshData and removed by
 * unregisterObservers.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.Task;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.ActivityActionListener;
import com.cyvitec.library.adapter.ActivityListAdapter;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.library.view.XListView;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityListView extends LinearLayout implements
		XListViewCallback {
	public static final int TYPE_GROUP = 90;
	public static final int TYPE_ALL = 0;
	Integer targetId;
	public static final int TYPE_SPECIFIC = 999;
	public static final int TYPE_ACTIVITY_USER = 11;
	XListView listView;
	Integer orderType = 0;
	ActivityListAdapter activityAdapter;
	Context context;

	List<TXActivity> activities = new ArrayList<TXActivity>();
	private boolean loaded = false;
	int type = TYPE_ALL;

	/**
	 * Read once when the view is built, so a user must be in the session before construction.
	 */
	int userId = UserSession.getInstance().user.getId();
	ActivityActionListener activityListener = new ActivityListener(this);

	private ActionHandler<TXComment> commentObserver = new CommentEventHandler(
			this, CommentTask.class);

	public ActivityListView(Context context, int type) {
		super(context);
		init(context, type, null);
	}

	/**
	 * Field initializers run before any constructor body, so this is set by the time init
	 * registers it, even though it is declared after the first constructor.
	 */
	EventObserver dataObserver = new ActivityUpdateCallback(this);

	public ActivityListView(Context context, int type, Integer targetId) {
		super(context);
		init(context, type, targetId);
	}

	/**
	 * Linear scan that returns the first activity whose id equals the given one, or null when none
	 * matches.
	 */
	final TXActivity findActivityById(String id) {
		if (activities != null) {
			for (int i = 0; i < activities.size(); i++) {
				TXActivity activity = activities.get(i);
				if (activity.getId().equals(id)) {
					return activity;
				}
			}
		}
		return null;
	}

	private void init(Context context, int type, Integer targetId) {
		this.context = context;
		this.type = type;
		this.targetId = targetId;
		initViews();
		// TYPE_SPECIFIC unboxes targetId, so it needs the three-argument constructor with a
		// non-null id; a type outside the four constants loads nothing.
		switch (type) {
		default:
			break;
		case TYPE_ALL:
			requestFirstPage(true, -1);
			break;
		case TYPE_ACTIVITY_USER:
			requestPage(true, orderType, -1);
			break;
		case TYPE_SPECIFIC:
			requestTypedPage(true, -1, targetId.intValue());
			break;
		case TYPE_GROUP:
			requestWithTarget(true, -1, targetId);
			break;
		}
		EventBus.getInstance().register(dataObserver);
	}

	@Override
	public void onRefresh() {
		// Same dispatch as init but with refresh false, so a pull does not also open the loading
		// dialog.
		switch (type) {
		default:
			break;
		case TYPE_ALL:
			requestFirstPage(false, -1);
			break;
		case TYPE_ACTIVITY_USER:
			requestPage(false, orderType, -1);
			break;
		case TYPE_SPECIFIC:
			requestTypedPage(false, -1, targetId.intValue());
			break;
		case TYPE_GROUP:
			requestWithTarget(false, -1, targetId);
			break;
		}
	}

	public void requestFirstPage(boolean refresh, int selectStatus) {
		// initViews turns pull refresh off; this request path turns it back on.
		listView.setPullRefreshEnabled(true);
		fetchActivities(refresh, Integer.valueOf(0), selectStatus, null,
				Integer.valueOf(userId));
	}

	public void requestTypedPage(boolean refresh, int selectStatus,
			int targetUserId) {
		fetchActivities(refresh, Integer.valueOf(0), selectStatus, null,
				Integer.valueOf(targetUserId));
	}

	public void requestWithTarget(boolean refresh, int selectStatus,
			Integer groupId) {
		fetchActivities(refresh, Integer.valueOf(0), selectStatus, groupId,
				null);
	}

	public void requestPage(boolean refresh, Integer orderType, int selectStatus) {
		fetchActivities(refresh, orderType, selectStatus, null, null);
	}

	/**
	 * All request methods end here; refresh true also shows the loading dialog once the task has
	 * been started.
	 */
	public void fetchActivities(boolean refresh, Integer orderType,
			int selectStatus, Integer groupId, Integer targetUserId) {
		(new ActivityListLoadTask(this, selectStatus, groupId, orderType,
				targetUserId)).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		if (refresh) {
			LoadingDialog.show(getContext(), 0);
		}
	}

	@Override
	public void onLoadMore() {

	}

	public void initViews() {
		activityAdapter = new ActivityListAdapter(context, activities);
		activityAdapter.setListener(activityListener);
		LayoutInflater.from(context).inflate(
				LayoutIds.layout_activitys_ranks_listview, this);
		listView = (XListView) findViewById(ResourceIds.activityListView);
		listView.setAdapter(activityAdapter);
		listView.setPullRefreshEnabled(false);
		listView.setRefreshListener(this);
		listView.setPullLoadEnabled(false);
		listView.setPullRefreshEnabled(false);
		listView.setOnItemClickListener(new ActivityItemClickListener2(this));
	}

	/**
	 * Rebinds the adapter to the current activities list and redraws it, and also adds
	 * commentObserver to Task, which unregisterObservers undoes.
	 */
	public void refreshData() {
		Task.addListener(commentObserver);
		activityAdapter.setActivities(activities);
		activityAdapter.notifyDataSetChanged();
	}

	public void unregisterObservers() {
		Task.removeListener(commentObserver);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Activity screens opened from this list dispatch their updates while it is paused, so
		// dataObserver stays registered until the view leaves its window.
		EventBus.getInstance().unregister(dataObserver);
	}

	/**
	 * Reruns the type's first request with refresh true, as init does, but without registering
	 * dataObserver again.
	 */
	public void loadActivities() {
		switch (type) {
		default:
			break;

		case TYPE_ALL:
			requestFirstPage(true, -1);
			break;

		case TYPE_ACTIVITY_USER:
			requestPage(true, orderType, -1);
			break;

		case TYPE_SPECIFIC:
			requestTypedPage(true, -1, targetId.intValue());
			break;

		case TYPE_GROUP:
			requestWithTarget(true, -1, targetId);
			break;
		}
	}
}
