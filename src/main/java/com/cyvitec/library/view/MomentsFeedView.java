/*
 * Builds the moments feed: a header made of a banner pager over a cover image, a record view and a
 * new/hot segment bar, above a list of moments. Two moment lists are kept, new (order type 0) and
 * hot (order type 1), each loaded 20 at a time by LoadMomentsTask, while LoadActivitiesTask fills
 * the banners. The three loading flags let isIdle tell when all three loads have finished. The
 * segment listener swaps which list the adapter shows, and currentSegment decides which list
 * load-more extends. Listeners registered in the constructor and in onResume must be removed
 * through onDestroy and onPause.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.resources.ColorResources;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.LogUtil;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.MomentTask;
import com.cyvitec.event.Task;
import com.cyvitec.library.TXActivityRanksListActivity;
import com.cyvitec.library.TXCoinRanksListActivity;
import com.cyvitec.library.TXSocialGroupListActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.MomentGroupAdapter;
import com.cyvitec.library.adapter.SlidePagerAdapter;
import com.cyvitec.library.adapter.SlideItemListener;
import com.cyvitec.library.fragment.ConfirmCancelCallback;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXMomentsOfSelectSocialRequest;
import com.cyvitec.service.responses.TXMomentsOfSelectSocialResponse;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentsFeedView extends LinearLayout implements View.OnClickListener, XListViewCallback {

	/**
	 * Banner data, read by position in FeedItemClickListener. findActivityById tolerates it being
	 * null before the banners load.
	 */
	List<TXGroup> groups;
	List<TXActivity> activities;
	List<TXMoment> hotMoments = new ArrayList<TXMoment>();
	List<TXMoment> newMoments = new ArrayList<TXMoment>();
	
	/**
	 * 0 for new moments, 1 for hot. It is passed as the list type to loadMomentsAsync on
	 * load-more.
	 */
	int currentSegment = 0;
	
	/**
	 * Set by updateHasMore from the size of the last page. Read when switching segments to decide
	 * whether pull-to-load is enabled.
	 */
	boolean hasMoreNew;
	boolean hasMoreHot;
	
	/**
	 * reload raises all three flags together; isIdle is true only once all three are false again.
	 */
	boolean loadingBanner= false;
	boolean loadingNewMoments = false;
	boolean loadingHotMoments = false;

	XListView listView;
	TXViewPager viewPager;
	Context context;
	
	TXSegmentView newSegment;
	TXSegmentView hotSegment;
	private LinearLayout suspendLayout;
	SlidePagerAdapter pagerAdapter;
	MomentGroupAdapter feedAdapter;
	
	/**
	 * These field initializers run before the constructor body, so the listeners already exist
	 * when setupPager, setupSegments and the registrations use them.
	 */
	SlideItemListener bannerClickListener = new FeedItemClickListener(this);
	
	OnViewItemClickListener segmentTabListener = new SegmentTabListener(this);
	private ActionHandler<TXMoment> momentEventListener = new MomentEventListener(this, MomentTask.class);
	 
	private ActionHandler<TXComment> momentCommentListener = new MomentCommentCallback(this, CommentTask.class);
	
	private ActionHandler<TXComment> activityCommentListener = new ActivityCommentCallback(this, CommentTask.class);
	
	 
	ConfirmCancelCallback parentFragment;
	private TXRecordView recordView;
	private int socialGroupType;
	private static final int VISIBLE_ITEMS = 4;
	private String schoolId;
	 
	public MomentsFeedView(Context context, final int socialGroupType, ConfirmCancelCallback parentFragment) {
		
		super(context);
		this.context = context;
		this.socialGroupType = socialGroupType;
		
		this.parentFragment = parentFragment;
		View fg = LayoutInflater.from(context).inflate(LayoutIds.layout_group_tab, this);
		this.listView = (XListView) fg.findViewById(ResourceIds.group_tab_listview);
 		listView.setDividerHeight(0);
		suspendLayout = (LinearLayout)fg.findViewById(ResourceIds.suspend_layout);
		// Order matters here. The pager header is added before the record view, so it sits on top.
		// setupSegments creates feedAdapter, which reload and the listeners rely on.
		setupPager();
		setupRecordView();
		setupSegments();
		listView.setRefreshListener(this);
		
		Task.addListener(momentEventListener);
 		
		// onLoadingStarted runs before the first load, just as loadMomentsAsync calls it whenever
		// showLoading is set.
		this.parentFragment.onLoadingStarted();
		// Pulling stays disabled during the first load; reload(true) disables it again as well.
		disableListPulling();
		reload(true);
		
		EventBus.getInstance().register(activityUpdateListener );
		Task.addListener(activityCommentListener);
	}
	
	 
	
	/**
	 * Runs on a background thread for one list type and fills the given list. A refresh asks for
	 * the first page with no last id and clears the list only after a successful response, so a
	 * failed refresh keeps the old moments. Otherwise it pages after the last moment's id. Returns
	 * 0 on success, 1 for a failed or null response, and 2 on ServiceException.
	 */
	int loadMoments(int listType, boolean isRefresh, List<TXMoment> moments) {
		int resultCode = 1;

		try {
			TXMomentsOfSelectSocialRequest request = new TXMomentsOfSelectSocialRequest();
			request.setUserId(UserSession.getInstance().user.getId());
			request.setOrderType(listType);
			request.setSelectType(socialGroupType);
			request.setSchool(schoolId);
			// This is just a non-empty check. A load-more on an empty list falls back to a
			// first-page request.
			if (!isRefresh && moments.size() - 1 >= 0) {
				request.setLastMomentId(moments.get(moments.size() - 1).getMomentIdText());
 			}else{
				request.setLastMomentId(null);
 			}
			
			request.setLimitation(20);
			TXMomentsOfSelectSocialResponse serviceResponse = ServiceApi.getMomentsOfSelectSocial(request);
			if (serviceResponse != null && serviceResponse.resultOK()) {
				if (isRefresh) {
					moments.clear();
				}
				LogUtil.debug("test", "order type = " + listType + "   size = " + serviceResponse.getMoments().size());
				updateHasMore(listType, serviceResponse.getMoments());
				moments.addAll(serviceResponse.getMoments());
				  
				resultCode = 0;
			} else {
				resultCode = 1;
 			}
		} catch (ServiceException e) {
			e.printStackTrace();
			resultCode = 2;
		}

		return resultCode;
	}

	 
	
	
	/**
	 * Linear search, by id, of whichever segment's list the adapter currently shows. Returns null
	 * when no moment matches or the adapter has no list.
	 */
	TXMoment findMomentById(String id) {
		if (feedAdapter.getMoments() != null) {
			for (int i = 0; i < feedAdapter.getMoments().size(); i++) {
				TXMoment m = feedAdapter.getMoments().get(i);
				if (m.getMomentIdText().equals(id)) {
					return m;
				}
			}
		}
		return null;
	}

	/**
	 * Sets the flag of listType. Fewer than 20 items means there are no more pages.
	 */
	private void updateHasMore(int listType, List<TXMoment> moments) {
 		// Any list type other than 0 or 1 changes neither flag. For example, 20 moments for type 1
 		// sets hasMoreHot true, and 12 sets it false.
 		if (listType == 0) {
			if (moments.size() < 20)
				hasMoreNew = false;
			else
				hasMoreNew = true;
		} else if (listType == 1) {
			if (moments.size() < 20)
				hasMoreHot = false;
			else
				hasMoreHot = true;
		}
	}
    
	 

	private void loadMomentsAsync(int listType, boolean showLoading, boolean isRefresh) { 
 		AsyncTask<Void, Void, Integer> momentsLoadTask = new LoadMomentsTask(this,listType, isRefresh, showLoading);
		// The loading callback is raised only when showLoading is set, which is on initial and
		// filter reloads but not on pull-to-refresh or load-more.
		if (showLoading) {
			parentFragment.onLoadingStarted();
		}
		
		momentsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
 	private void setupSegment(TXSegmentView segment) {
		segment.setTextColors(ColorResources.segment_normal, ColorResources.LightBlue);
		segment.setLeftBackgrounds(DrawableIds.transparent_bg, DrawableIds.transparent_bg_with_underline);
		segment.setRightBackgrounds(DrawableIds.transparent_bg, DrawableIds.transparent_bg_with_underline);
		ArrayList<String> titles = new ArrayList<String>();
		titles.add(context.getString(ResourceIds2.segement_new_moment));
		titles.add(context.getString(ResourceIds2.segement_hot_moment));
		// Both segment bars get the same two titles and the same listener, so tapping either bar
		// switches lists.
		segment.setItemsWithTextSize(titles, 15); 
		segment.setSelectionListener(segmentTabListener);
	 
 	}
 	 
	void updateGroupList(TXGroup group) {
		AppUtils.replaceGroup(groups, group);
  	}

	/**
	 * Returns the first activity with the id. Returns null if there is no match or the banner list
	 * has not loaded yet.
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
 	
	
	
	final boolean isIdle() {
		return !loadingBanner && !loadingNewMoments && !loadingHotMoments;
	}
	
	private void disableListPulling() {
		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(false);
	}
 
	private void setupPager() {
		
		RelativeLayout coverLayout = new RelativeLayout(context);
		viewPager = new TXViewPager(context);
 		viewPager.startAutoScroll(true);
 		viewPager.setIndicatorEnabled(true);
 		pagerAdapter = new SlidePagerAdapter(context); 
 		pagerAdapter.setListener(bannerClickListener);
		viewPager.setAdapter(pagerAdapter); 
		ImageView cover = new ImageView(context);
		cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cover.setImageResource(DrawableIds.me_cover);
 		
		// The cover fills the width at the cover-flow height. The pager is added after it, so it
		// draws over the cover.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(
				 DimenResources.cover_flow_height));
 		
 		coverLayout.addView(cover, params);
 		
 		
 		coverLayout.addView(viewPager);
 		
 		listView.addHeaderView(coverLayout); 
		 
		listView.setOnItemClickListener(new MomentItemClickListener(this));
	}
	 
	private void setupRecordView() {
 		recordView = new TXRecordView(context); 
 		recordView.setClickListener(this);
 		listView.addHeaderView(recordView);
  	}

	
	private void setupSegments() {
		View view1, view2;
 
		// Two copies of the segment header are made. view1 is given to the list as its extra view
		// and view2 goes into suspendLayout; SegmentTabListener keeps their selections in sync.
		view1 = LayoutInflater.from(context).inflate(LayoutIds.layout_segment_header, null);
 		view2 = LayoutInflater.from(context).inflate(LayoutIds.layout_segment_header, null);
		newSegment = (TXSegmentView) view1.findViewById(ResourceIds.segment);
		hotSegment = (TXSegmentView) view2.findViewById(ResourceIds.segment);
		setupSegment(newSegment);
 		setupSegment(hotSegment); 
 		
 		suspendLayout.addView(view2);
 		
 		listView.setExtraView(view1,suspendLayout);
  		
 		// The adapter is set only after every addHeaderView call above.
 		feedAdapter = new MomentGroupAdapter(context, listView);
 		feedAdapter.setHostClass(getClass());
		listView.setAdapter(feedAdapter);
 	}
 	
	
	private void loadBanners() {
		AsyncTask<Void, Void, Integer> bannerTask = new LoadActivitiesTask(this);
		bannerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
 	}

	@Override
	public void onRefresh() { 
		listView.setPullLoadEnabled(false);
		// reload(false) still reloads the banners; false only skips the loading callback and the
		// disabling of pulling.
		reload(false);
	}

	 
	/**
	 * Changes the filters that loadMoments sends, then reloads everything with the loading
	 * callback.
	 */
	public void updateFilter(String schoolId, int socialType){
		this.schoolId = schoolId;
		socialGroupType = socialType;
		parentFragment.onLoadingStarted();
		reload(true);
	}
	
	/**
	 * All three loading flags are raised before the three tasks start, so isIdle stays false until
	 * each finishes. Both moment lists load as refreshes, replacing their contents on success.
	 */
	public void reload(boolean refreshBanner) {
 		loadingBanner = true;
		loadingNewMoments = true;
		loadingHotMoments = true;
		if (refreshBanner) {
			listView.setPullLoadEnabled(false);
			listView.setPullRefreshEnabled(false);
		}

		loadBanners();
		loadMomentsAsync(0, refreshBanner, true);
		loadMomentsAsync(1, refreshBanner, true);
 	}

	@Override
	public void onLoadMore() {
		// Refresh is disabled while more moments load. Only the list of the visible segment is
		// extended.
		listView.setPullRefreshEnabled(false);
 		loadMomentsAsync(currentSegment, false, false);
 	}
	
	public void onResume() {
		// The comment listener is attached only while the view is resumed; onPause removes it.
		Task.addListener(momentCommentListener);
		feedAdapter.notifyDataSetChanged();
 	}
 	 

 	public void onPause() {
  		Task.removeListener(momentCommentListener); 
  	}
 	
 	/**
 	 * The listeners added in the constructor are removed here.
 	 */
 	public void onDestroy() {
 		feedAdapter.release();
 		Task.removeListener(activityCommentListener);
 		Task.removeListener(momentEventListener);
 		EventBus.getInstance().unregister(activityUpdateListener);
 	}
 
	@Override
	public void onClick(View v) {
		
		// Each header button opens a list screen. The group and activity screens get the current
		// filter; the coin ranks screen gets none.
		if (v.getId() == ResourceIds.imageView_shequn) {
			Intent intent = new Intent();
			intent.setClass(context, TXSocialGroupListActivity.class);
			intent.putExtra("social_group_type", socialGroupType);
			intent.putExtra("social_group_schoolId", schoolId);
			context.startActivity(intent); 
			
		} else if (v.getId() == ResourceIds.imageView_activity) {
			Intent intent = new Intent();
			intent.setClass(context, TXActivityRanksListActivity.class);
			intent.putExtra("social_group_type", socialGroupType);
			intent.putExtra("social_group_schoolId", schoolId);
			context.startActivity(intent); 

		} else if (v.getId() == ResourceIds.imageView_shanbi) {
			Intent intent = new Intent();
			intent.setClass(context, TXCoinRanksListActivity.class);
 			context.startActivity(intent); 

		}
	}
 
	/**
	 * Declared last, but as a field initializer it is set before the constructor registers it with
	 * EventBus.
	 */
	EventObserver activityUpdateListener = new ActivityUpdateHandler(this);
}
