/*
 * Runs a search screen that looks up either activities or social groups by keyword and lists the
 * results in one ListView. The mode is held in searchType and is switched through the popup built
 * in setupTypePopup. Each search runs as an AsyncTask on the shared thread pool while a loading
 * dialog is shown. The groups and activities lists are created empty in onCreate and are read by
 * the find methods and by openSearchResult, which picks the detail screen from the current
 * searchType. commentSubscriber and the EventBus observer listen from onCreate until finish or
 * onDestroy, and resultCommentSubscriber only while the screen is resumed.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.Task;
import com.cyvitec.library.adapter.ActivityListAdapter;
import com.cyvitec.library.adapter.SocialGroupAdapter;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TXGroupSearchActivity extends TXBaseActivity implements View.OnClickListener {

	/**
	 * The two search modes; searchType starts at SEARCH_TYPE_ACTIVITY, and any other value makes
	 * openSearchResult show an error toast instead of opening a screen.
	 */
	public static final int SEARCH_TYPE_ACTIVITY = 0;
	public static final int SEARCH_TYPE_SOCIAL_GROUP = 1;
	
	Context context;
	
	private LinearLayout  contentLayout;
	ListView searchList;
	ImageButton searchTypeSwitcher;
	EditText searchInput;
	SocialGroupAdapter groupAdapter;
	ActivityListAdapter activityAdapter;
	private Button cancelButton;
	List<TXGroup> groups;
	List<TXActivity> activities;
	int searchType = SEARCH_TYPE_ACTIVITY;
	private TitlePopupWindow typePopup;
	RelativeLayout resultLayout;
	OnPopupItemSelectListener typeListener = new SearchTabSelectListener(this);
	/**
	 * Registered in onCreate and removed in finish and onDestroy, so it listens for the whole life of the
	 * screen.
	 */
	private ActionHandler<TXComment> commentSubscriber = new GroupSearchLikeHandler(this, CommentTask.class);
	/**
	 * Added in onResume and removed in onPause, so it receives comment task events only while the
	 * screen is in the foreground.
	 */
	private ActionHandler<TXComment> resultCommentSubscriber = new GroupSearchCommentCountHandler(this, CommentTask.class);
	
	/**
	 * Registered with the EventBus in onCreate and unregistered in both finish and onDestroy.
	 */
	EventObserver activityListener = new ActivityListUpdater(this);

	/**
	 * The focusable flags are set first so that requestFocus can take effect; the input method is
	 * then asked to show the keyboard for searchInput.
	 */
	private void showKeyboard() {
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager)searchInput.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(searchInput, 2);
	}

	private void setupTypePopup() {
		typePopup = new TitlePopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		typePopup.setTransparentSelector(true);
		typePopup.setListener(typeListener);
		final PopupItem activityItem = new PopupItem(this, ResourceIds2.search_type_activity,0);
		typePopup.addItem(activityItem);
		final PopupItem socialGroupItem = new PopupItem(this, ResourceIds2.search_type_socialgroup,0);
		typePopup.addItem(socialGroupItem);
	}

	/**
	 * Both search methods show the loading dialog before starting their task, and
	 * executeOnExecutor lets the search run in parallel with other AsyncTasks rather than queueing
	 * on the default serial executor.
	 */
	void searchGroups(String keyword){
		SearchGroupsTask task = new SearchGroupsTask(this, keyword);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void searchActivities(String keyword){
		SearchActivitiesTask task = new SearchActivitiesTask(this, keyword);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Linear scan that returns the first match, or null when the list is null or nothing matches;
	 * equals is called on the stored id, so a null activityId matches nothing.
	 */
	final TXActivity findActivityById(String activityId){
		if(activities==null) return null;
		for(int i = 0;i < activities.size();i++){
			TXActivity activity = activities.get(i);
			if(activity.getId().equals(activityId))
				return activity;
		}
		return null;
	}
	/**
	 * Here equals is called on the argument, which is why a null id is rejected up front and
	 * returns null.
	 */
	TXGroup findGroupById(Integer id) {
		if(groups==null||id==null)
			return null;
		for(int i = 0;i < groups.size();i++){
			if(id.equals(groups.get(i).getId()))
				return groups.get(i);
		}
		return null;
	}
	/**
	 * position indexes the list for the current searchType, so it must come from the list the
	 * adapter is showing; for example, position 2 in activity mode sends activities.get(2) to
	 * TXGroupActivityDetailActivity.
	 */
	void openSearchResult(int position){
		if(searchType==SEARCH_TYPE_ACTIVITY){
			TXActivity activityInfo = activities.get(position);
			Intent intent = new Intent(context,TXGroupActivityDetailActivity.class);
			intent.putExtra("activity", activityInfo);
			startActivity(intent);
		}else if(searchType==SEARCH_TYPE_SOCIAL_GROUP){	
			TXGroup item = groups.get(position);
			Intent intent = new Intent(context,TXSocialGroupDetailActivity.class);
			intent.putExtra("social_group", item);
			startActivity(intent);
		}else{
			ToastUtil.showToast(this, ResourceIds2.search_type_error);
		}
	}

	@Override
	public void finish() {
		// super.finish runs before the keyboard is hidden and the listeners are removed; onDestroy
		// repeats the same removals for a destruction that does not pass through finish.
		super.finish();
		hideKeyboard();
		Task.removeListener(commentSubscriber);
		EventBus.getInstance().unregister(activityListener);
	}

	@Override
	protected void onDestroy() {
		Task.removeListener(commentSubscriber);
		EventBus.getInstance().unregister(activityListener);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Taps on contentLayout are accepted and do nothing; the switcher opens the type popup
		// anchored to contentLayout.
		if(v==cancelButton){
			finish();
		}else if(v==contentLayout)
			;
		else if(v == searchTypeSwitcher){
			typePopup.showAnchoredTo(contentLayout,true); 			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_group_seach_activity);
		// context is kept so that the search methods can show the loading dialog with it.
		context = this;
		searchTypeSwitcher = (ImageButton)findViewById(ResourceIds.search_type_switcher);
		cancelButton = (Button)findViewById(ResourceIds.search_cancel);
		searchInput = (EditText)findViewById(ResourceIds.search_input);
		contentLayout = (LinearLayout)findViewById(ResourceIds.search_content_layout);
		searchList = (ListView)findViewById(ResourceIds.search_list);
		resultLayout = (RelativeLayout)findViewById(ResourceIds.search_result_layout);
		cancelButton.setOnClickListener(this);
		searchInput.setOnEditorActionListener(new SearchKeyActionListener(this)); //keyboard search button listener

		// The lists start empty rather than null, so the find methods and the adapters work before
		// any search has returned.
		groups = new ArrayList<TXGroup>();
		activities = new ArrayList<TXActivity>();
		groupAdapter = new SocialGroupAdapter(context);
		activityAdapter = new ActivityListAdapter(context,activities);
		// The list starts on the activity adapter, matching the default searchType.
		searchList.setAdapter(activityAdapter);
		searchList.setOnItemClickListener(new SearchResultItemClickListener(this));
		searchTypeSwitcher.setOnClickListener(this);
		Task.addListener(commentSubscriber);
		// The popup uses typeListener, which is already set at field initialization, so it can be
		// built here once the views exist.
		setupTypePopup();
		EventBus.getInstance().register(activityListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Task.removeListener(resultCommentSubscriber);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Task.addListener(resultCommentSubscriber);
		// On each resume the adapter is handed the current activities list and redrawn, so results
		// that changed while the screen was away are shown.
		activityAdapter.setActivities(activities);
		activityAdapter.notifyDataSetChanged();
	}
}
