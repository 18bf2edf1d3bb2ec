/*
 * Lists social groups of one type in an XListView with a two-item hottest/newest segment control.
 * onCreate reads the type (11 when the extra is missing) and the school id, builds the views,
 * registers the comment and event listeners, and starts GroupListLoadTask. Listener objects built
 * with this activity handle clicks, sorting, refresh and events, working through groups, offset,
 * hasMore and orderType and the helpers here. finish and onDestroy both unregister the two
 * listeners.
 */
package com.cyvitec.library;

import android.app.ProgressDialog;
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
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.library.adapter.SocialGroupAdapter;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.Task;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXSocialGroupListActivity extends TXBaseActivity {

	private static final int SORT_HOTEST = 0;
	private static final int SORT_NEWEST = 1;
	
	XListView groupList;
	int groupType;
	private String schoolId;
	
	List<TXGroup> groups = new ArrayList<TXGroup>();
	SocialGroupAdapter adapter;

	/**
	 * Paging state: currentPage starts at 1 and offset at 0, and resetList returns only offset to
	 * 0.
	 */
	int currentPage = 1;
	
	AdapterView.OnItemClickListener itemClickListener = new GroupListItemClickListener(this);
	
	View.OnClickListener clickListener = new GroupListClickListener(this);
	
	OnViewItemClickListener segmentListener = new GroupListSortListener(this);
	
	XListViewCallback refreshCallback = new GroupListRefreshListener(this);
	
	int offset; 
	
	boolean hasMore;

	/**
	 * Sort order sent to the server: 1 = hottest (segment 0, selected first), 0 = newest.
	 */
	int orderType = 1;
	
	private TXSegmentView segmentView;
	
	EventObserver eventObserver = new GroupListCallback(this);
	
	/**
	 * Compares with equals, so boxed ids match by value; returns null for a null id or when
	 * nothing matches.
	 */
	TXGroup findGroupById(Integer groupId) {
		if(groups == null || groupId == null) {
			return null;
		}
		
		for(int i = 0; i < groups.size(); i++) {
			if(groupId.equals(groups.get(i).getId())) {
				return groups.get(i);
			}
		}
		return null;
	}
	private ActionHandler<TXComment> commentHandler = new GroupListCommentListener(this,
			CommentTask.class);
	
	public void initViews() {
		leftButton = (Button) findViewById(ResourceIds.titlebar_left_button);
		rightButton = (Button) findViewById(ResourceIds.titlebar_right_button);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(DrawableIds.transparent_bg);
		rightButton.setPadding(0, 0, 0, 0);
		rightButton.setText("");
		rightButton.setBackgroundResource(DrawableIds.add);
		
		groupList = (XListView)findViewById(ResourceIds.social_group_list);
		
		groupList.setRefreshListener(refreshCallback);
		// hasMore is still false at this point, so pull-to-load starts disabled.
		groupList.setPullLoadEnabled(hasMore);
		
		segmentView = (TXSegmentView)findViewById(ResourceIds.segment);
		segmentView.setTextColors(ColorResources.white, ColorResources.neaby_titlebar_color);
		segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal, DrawableIds.segment_left_select);
		segmentView.setRightBackgrounds(DrawableIds.segment_right_normal, DrawableIds.segment_right_select);
		segmentView.setSelectionListener(segmentListener);
		
		ArrayList<String> items = new ArrayList<String>();
		items.add(getString(ResourceIds2.hotest));
		items.add(getString(ResourceIds2.newest));
		
		segmentView.addItems(items);
		
		groupList.setOnItemClickListener(itemClickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		
		adapter = new SocialGroupAdapter(this);
		groupList.setAdapter(adapter);
		
		// groups starts as an empty list, so the adapter normally receives it. Only a null list
		// makes the code select segment 0 through its listener, as a tap would.
		if(groups != null) {
			adapter.setGroups(groups);
		} else {
			segmentListener.onItemClick(segmentView, 0);
		}
	}

	void replaceGroup(TXGroup group) {
		// A copy: the detail that dispatched the group counts its likes and comments on its own.
		AppUtils.replaceGroup(groups, AppUtils.parseJson(AppUtils.toJson(group), TXGroup.class));
		// Handing the list to the adapter again makes the replaced entry show.
		adapter.setGroups(groups);
	}
	
	void updateHasMore(List<TXGroup> newgroups) {
		// A full page of 20 means more may follow: 20 returned groups set hasMore true, and 19 set
		// it false.
		if(newgroups.size() < 20) {
			hasMore= false;
		} else {
			hasMore = true;
		}
	}
	
	/**
	 * The spinner appears before the task starts, and the task receives showIndicator too.
	 */
	void loadGroups(boolean showIndicator) {
		AsyncTask<Void, Void, Integer> task = new GroupListLoadTask(this, showIndicator); 
		if(showIndicator) {
			LoadingDialog.show(this, ProgressDialog.STYLE_SPINNER);
		}
		task.execute();
	}
	
	final void resetList() {
		groups.clear();
		// With groups empty and offset back at 0, the next load starts from the first result.
		offset = 0;
	}

	/**
	 * Keeps each loaded group in the local store, so its detail and comment tasks can find it.
	 */
	final void cacheGroups(List<TXGroup> newGroups) {
		for (TXGroup group : newGroups) {
			// Keyed by the session user's id, so UserSession must hold a user by the time groups
			// arrive.
			TXDataManager.getInstance().saveGroup(group, UserSession.getInstance().user.getId());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		groupType = this.getIntent().getIntExtra("social_group_type", -1);
		schoolId = this.getIntent().getStringExtra("social_group_schoolId");
		if(groupType == -1) {
			groupType = 11;
		}
		
		this.setContentView(LayoutIds.layout_social_group_list);
		initViews();
		
		// Overrides the pull-load setting made in initViews, so neither pull gesture works until
		// something enables it again.
		groupList.setPullRefreshEnabled(false);
		groupList.setPullLoadEnabled(false);
		
		// Registered before the first load so its events are not missed. finish and onDestroy remove both, and
		// the two must stay paired.
		Task.addListener(commentHandler);
		EventBus.getInstance().register(eventObserver);
		loadGroups(true);
	}
	
	@Override
	public void finish() {
		EventBus.getInstance().unregister(eventObserver);
		Task.removeListener(commentHandler);
		
		super.finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getInstance().unregister(eventObserver);
		Task.removeListener(commentHandler);
		super.onDestroy();
	}
}
