/*
 * Shows two lists of social groups, joined and liked, in one list view, with a two-item segment
 * control choosing which list is shown. onCreate reads the intent to decide whether the viewer is
 * looking at their own groups, then setupViews wires the adapters, listeners and tabs. Every
 * onResume calls reloadGroups. For the signed-in user it fills both adapters directly from
 * TXDataManager; for another user it starts one LoadGroupsTask per member state. The listener
 * helpers are built with a reference to this activity.
 */
package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.SocialGroupAdapter;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXMySocialGroupsActivity extends TXBaseActivity {
	
    List<TXGroup> groups = new ArrayList<TXGroup>();
    int pageIndex = 0;
    int page;
    /**
     * -1 means no other user was named, and that is what makes isSelf true in onCreate.
     */
    int otherUserId = -1;
	boolean hasMore;
	private boolean isSelf = false;
	
	Context context;
	SocialGroupAdapter joinedAdapter;
	SocialGroupAdapter likedAdapter;
	TXSegmentView segmentView;
	XListView groupList;

	/**
	 * These field initializers run before onCreate, so each listener is constructed before any
	 * view of this activity exists.
	 */
	AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener2(this);
	View.OnClickListener clickListener = new SocialGroupsCloseListener(this);
	OnViewItemClickListener segmentListener = new GroupsTabChangeListener(this);
	XListViewCallback refreshListener = new GroupsRefreshListener(this);

	private void setupViews() {
		
		setTitleText("");
		segmentView = (TXSegmentView) findViewById(ResourceIds.segment);
		
		leftButton = (Button) findViewById(ResourceIds.titlebar_left_button);
		Drawable drawable = getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setText(getString(ResourceIds2.back));
		leftButton.setOnClickListener(new GroupsCloseListener(this));
		
		groupList = (XListView)findViewById(ResourceIds.xListViewGroups);
		// Both adapters exist from the start, but the list begins bound to the joined adapter.
		joinedAdapter = new SocialGroupAdapter(context, true);
		likedAdapter = new SocialGroupAdapter(context, true);
		groupList.setAdapter(joinedAdapter);
		
		groupList.setOnItemClickListener(itemClickListener);
		groupList.setRefreshListener(refreshListener);
		
		segmentView.setTextColors(ColorResources.white, ColorResources.neaby_titlebar_color);
		segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal, DrawableIds.segment_left_select);
		segmentView.setRightBackgrounds(DrawableIds.segment_right_normal, DrawableIds.segment_right_select);
		segmentView.setSelectionListener(segmentListener);
		
		ArrayList<String> tabs = new ArrayList<String>();
		tabs.add(getString(ResourceIds2.my_social_group_join));
		tabs.add(getString(ResourceIds2.my_social_group_like));
		segmentView.addItems(tabs);
		// Runs the tab-change logic for the first tab at startup. It must come after addItems so
		// that the tab exists.
		segmentListener.onItemClick(segmentView, 0);
		
		groupList.setPullRefreshEnabled(false);
		// Pull-to-refresh is enabled only for one's own groups, and pull-to-load is off in both
		// branches.
		if(isSelf){
			groupList.setPullRefreshEnabled(true);
			groupList.setPullLoadEnabled(false);
		}else{
			groupList.setPullRefreshEnabled(false);
			groupList.setPullLoadEnabled(false);
		}
	}

	/**
	 * memberState selects which list a task fetches; reloadGroups passes 0 and 1. Only the dialog
	 * flag controls whether a loading indicator appears.
	 */
	final void loadGroups(final int memberState, boolean isrefresh, boolean ifshowLoading) {
		
		if(ifshowLoading)
			LoadingDialog.show(this, 0);
		
		// The thread-pool executor lets the two loads started from reloadGroups run side by side instead
		// of one after the other.
		new LoadGroupsTask(this, memberState, isrefresh).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	<T> void updateHasMore(List<T> arr) {
		// A page shorter than 20 items is taken as the end. For example, 19 items gives false,
		// while exactly 20 gives true and allows another load.
		if (arr.size() < 20) {
			hasMore = false;
		} else {
			hasMore = true;
		}
	}
	
	private void reloadGroups(){

		// Both adapters are refilled from local data, but only the one for the selected tab is
		// notified. Any index other than 0 or 1 notifies neither.
		if(isSelf){
			int userId = UserSession.getInstance().user.getId();
			
			joinedAdapter.setGroups(TXDataManager.getInstance().getJoinedGroups(userId, UserSession.getInstance().schoolId));
			likedAdapter.setGroups(TXDataManager.getInstance().getFollowedGroups(userId, UserSession.getInstance().schoolId));
			
			switch(segmentView.getSelectedIndex()){
				case 0:
					joinedAdapter.notifyDataSetChanged();
					break;
				case 1:
					likedAdapter.notifyDataSetChanged();
					break;
			}
		}else{
			// Only the second of the two loads shows the loading dialog, so the pair produces a
			// single dialog.
			loadGroups(0, true, false);
			loadGroups(1, true, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup root = (ViewGroup) inflater.inflate(LayoutIds.layout_my_socialgroups, null);
		setContentView(root);
		
		// context must be assigned before setupViews, which passes it to both adapter
		// constructors.
		context = this;
		// The intent must carry extras. If the key is absent, getInt returns -1, so isSelf
		// ends up true.
		otherUserId = getIntent().getExtras().getInt("PERSONAL_OTHER_USER_ID", -1);
		isSelf = otherUserId == -1;
		setupViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so the first fill happens here rather than in
		// setupViews.
		reloadGroups();
	}

}
