/*
 * Shows a list of users in one of four modes picked by the intent's "type" extra: choosing a
 * sponsor, adding users with a finish button, plain search results, or a group's member list. In
 * the first three modes setupListView fills a SearchUserAdapter with the users passed in the
 * intent. In member mode setupMemberList starts an empty list, and loadPage runs LoadMembersTask
 * on the thread pool; requestPage fetches one 20-user page into users and advances pageIndex.
 * XListView refresh and load-more callbacks reload member pages or, in other modes, post delayed
 * runnables on mainHandler. onActivityResult takes contacts picked elsewhere and either replaces
 * the list or sends them to the group through AddMembersTask2.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.app.resources.R;
import com.cyvitec.library.adapter.SearchUserAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXGroupAddMemberUserInfo;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.requests.TXGetGroupMembersRequest;
import com.cyvitec.service.responses.TXGetGroupMembersResponse;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXListUserSearchResultActivity extends TXBaseActivity implements View.OnClickListener, XListViewCallback {
	/**
	 * Starting value of searchPage; onRefresh resets searchPage to 0, not to this constant.
	 */
	private static final int FIRST_LOAD_MORE_PAGE = 2;

	static int instanceCount = 0;

	ArrayList<TXUser> users;
	String searchContent;
	XListView userListView;
	String searchType;
	ArrayList<TXUser> joinMembers;
	/**
	 * Stays -1 unless the intent carries "request_type" in the sponsor or add-user modes.
	 */
	int requestType = -1;
	Integer groupId;
	String groupName;
	String activityId;
	SearchUserAdapter userAdapter;
	int loadedCount = 0;
	int retryCount = 0;
	int errorCode;
	int missingFriendId;
	int instanceNumber;
	
	int offset = 0;
	int searchPage = FIRST_LOAD_MORE_PAGE;
	private boolean selectMode;
	String socialGroupType;
	
	/**
	 * Created in the same branches that call setRefreshListener, so refresh and load-more
	 * callbacks only arrive once this handler exists.
	 */
	private Handler mainHandler;
	
	int pageIndex = 0; // for group member
	boolean hasMore = false; //for group member
	
	private boolean isMemberList = false;

	AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(
			this);
	
	Handler messageHandler = new ResultHandler(this);

	
	/**
	 * A full page of 20 users is taken to mean more may follow, matching the page size in
	 * requestPage: 20 users gives true, 19 or null gives false.
	 */
	void updateHasMore(List<TXUser> users) {
		if (users != null && users.size() >= 20) {
			hasMore = true;
		} else {
			hasMore = false;
		}
	}
	
	/**
	 * Returns 0 on success, 10111 when the server reports error code "10111", and 1 for anything
	 * else, including a null response or a ServiceException. On success the page is appended to
	 * users rather than replacing it, so a refresh has to clear the list first.
	 */
	final int requestPage(){
		int result = 1;		
		try{
			TXGetGroupMembersRequest getGroupMembersRequest = new TXGetGroupMembersRequest();
			getGroupMembersRequest.setGroupId(groupId);
			getGroupMembersRequest.setUserId(UserSession.getInstance().user.getId());
			getGroupMembersRequest.setPageIndex(pageIndex);
			getGroupMembersRequest.setPageSize(20);
			TXGetGroupMembersResponse getGroupMembersResponse = ServiceGateway.getGroupMembers(getGroupMembersRequest);	
			
			if(getGroupMembersResponse != null && getGroupMembersResponse.resultOK()) {
				updateHasMore(getGroupMembersResponse.getUserList());
				users.addAll(getGroupMembersResponse.getUserList());
				// pageIndex moves on only after a good page, so a failed request is retried with
				// the same index on the next load.
				pageIndex ++;
				result = 0;
			}
			else if(getGroupMembersResponse != null && "10111".equals(getGroupMembersResponse.getErrorCode())) {
				result = 10111;
			}
		}
		catch(ServiceException se){
			se.printStackTrace();
		}
		return result;		
	}
	
	/**
	 * Ends both the pull-refresh and the load-more animations, then stamps the header with a fixed
	 * time text.
	 */
	final void resetFooter() {
		userListView.stopRefresh();
		userListView.stopLoadMore();
		
		userListView.setHeaderTime("刚刚");
	}
	
	
	@Override
	public void onRefresh() {		
		// In member mode the list is emptied and both counters go back to zero, so the next
		// loadPage fetches page 0 again.
		if(isMemberList) {
			users.clear();
			
			searchPage = 0;
			pageIndex = 0;
			
			loadPage();
		}
		else {
			// In the other modes nothing is fetched here; a CounterIncrementRunnable runs on the
			// UI thread after 2000 ms.
			mainHandler.postDelayed(new CounterIncrementRunnable(this), 2000);			
		}
	}

	final void loadPage() {
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on
		// the default serial executor.
		new LoadMembersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	final void addSelectedToActivity() {
		// The dialog is shown before the task starts so it is already up while UserLoadTask runs
		// on the pool.
		LoadingDialog.show(this, R.string.progress_loading);
		new UserLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	public void onLoadMore() {		
		if(isMemberList) {
			// No reset here, so this fetches the page at the current pageIndex, the one after the
			// last page loaded.
			loadPage();
		}
		else {
			mainHandler.postDelayed(new ReloadRunnable(this), 2000);			
		}
	}

	/**
	 * With an empty users list nothing past the button setup runs: no adapter, item listener,
	 * refresh listener or mainHandler is attached. The right button starts disabled and grey in
	 * every mode; in add-user mode a SelectionButtonUpdater receives the adapter's selection
	 * changes.
	 */
	public void setupListView(boolean isResult) {
		userAdapter = new SearchUserAdapter(this, selectMode);
		rightButton.setEnabled(false);		
		rightButton.setTextColor(getResources().getColor(R.color.grey));
 		
		if(users.size() == 0) {
		}
		else {
			if (searchType.contentEquals("search_adduser")) {
				SelectionButtonUpdater selectionListener = new SelectionButtonUpdater(this);
				userAdapter.setSelectionListener(selectionListener);				
			}			
			
			userAdapter.setSearchResults(users);
						
			if (searchType.contentEquals("search_adduser") && joinMembers!=null) {
				userAdapter.markExisting(joinMembers);
			}
			
			userListView = (XListView) findViewById(R.id.userListView);
			
			userListView.setAdapter(userAdapter);	
			
			// Both branches enable pull-load and turn off pull-refresh; isResult false also
			// removes footer dividers.
			if(isResult)
			{
				userListView.setPullLoadEnabled(true);
				userListView.setPullRefreshEnabled(false);
			}
			else
			{
				userListView.setFooterDividersEnabled(false);
				userListView.setPullLoadEnabled(true);
				userListView.setPullRefreshEnabled(false);
			}
			
			userListView.setRefreshListener(this);
			mainHandler = new Handler();
			
			userListView.setOnItemClickListener(itemClickListener);	

			// Overrides the pull-load flag set above from the size of the initial results: 25
			// users leaves loading enabled, 12 turns it off.
			updateHasMore(userAdapter.getSearchResults());
			userListView.setPullLoadEnabled(hasMore);
			userAdapter.notifyDataSetChanged();
		}		
	}

	public void loadMoreResults() {		
		// Runs SearchUsersRunnable2 on a plain thread rather than an AsyncTask.
		new Thread(new SearchUsersRunnable2(this)).start();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. For "search_user" the picked contacts replace users and the
		// list is rebuilt; for "list_member" they are appended to the current users.
		if (resultCode == RESULT_OK) {
			if (searchType.contentEquals("search_user")) // Select from contacts
			{
				users = (ArrayList<TXUser>) data.getSerializableExtra("select_contact_personal");				
				setupListView(true);
			} else if (searchType.contentEquals("list_member")) {
				List<TXUser> existedUsers = (ArrayList<TXUser>) data.getSerializableExtra("select_contact_personal");
				
				if(users != null && existedUsers != null) {
					users.addAll(existedUsers);
				}

				if(existedUsers != null) {
					// Each picked contact becomes a TXGroupAddMemberUserInfo carrying only its id
					// and nickname, the form addMembersToGroup sends.
					List<TXGroupAddMemberUserInfo> membersRequest = new ArrayList<TXGroupAddMemberUserInfo>();
					for(int i = 0; i < existedUsers.size(); i++) {
						TXUser currentUser = existedUsers.get(i);
						TXGroupAddMemberUserInfo addMember = new TXGroupAddMemberUserInfo();
						addMember.setId(currentUser.getId());
						addMember.setNickName(currentUser.getNickName());
						
						membersRequest.add(addMember);
					}
					
					addMembersToGroup(membersRequest);					
				}
					
			}
		}
		return;
	}

	@Override
	public void onClick(View v) {
		// The caller gets RESULT_CANCELED, so its onActivityResult sees no selection.
		if (v.getId() == R.id.titlebar_left_button) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	
	private void addMembersToGroup(List<TXGroupAddMemberUserInfo> users) {
		// Nothing is sent and no dialog shown when groupId is -1. The parameter users hides the
		// field of the same name.
		if (groupId != -1) {
			LoadingDialog.show(this, R.string.progress_loading);

			new AddMembersTask2(this, users).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);				
		}
	}

	void addSelectedMembers(String requestType) {
		if (groupId != -1) {
			LoadingDialog.show(this, R.string.progress_loading);

			// Runs SubmitMembersRunnable on a plain thread; the String requestType parameter hides
			// the int field of the same name.
			new Thread(new SubmitMembersRunnable(this, requestType)).start();
		}
	}

	@SuppressWarnings("unchecked")
    private void initFromIntent() {
		Bundle extras = getIntent().getExtras();
		
		// Every mode, including member mode, needs a non-null "users" extra; without it the title
		// bar and list are left unconfigured.
		users = (ArrayList<TXUser>) extras.getSerializable("users");
		
		if (users != null) {
			searchType = (String) extras.getSerializable("type");
			searchContent = (String) extras.getSerializable("search_content");
			if (searchType.contentEquals("search_select_sponsor")) {
				joinMembers = (ArrayList<TXUser>) getIntent().getSerializableExtra("join_members");
				requestType = extras.getInt("request_type", -1);
				activityId = extras.getString("activityId", "");
				// getInt returns 0 when "groupId" is missing, while member mode below reads it as
				// an Integer through getSerializable.
				groupId = extras.getInt("groupId");
				
				socialGroupType = getIntent().getExtras().getString("social_group_type", "0");
				
				setTitleAndStyle(R.string.title_search_result, getIntent().getIntExtra("scope_type", 0));
				Drawable backDrawable = getResources().getDrawable(R.drawable.back);
				backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
				leftButton.setCompoundDrawables(backDrawable, null, null, null);
				leftButton.setOnClickListener(this);
				leftButton.setText(R.string.back);
				rightButton.setVisibility(View.VISIBLE);

				setupListView(true);			
			} else if (searchType.contentEquals("search_adduser")) {
				joinMembers = (ArrayList<TXUser>) getIntent().getSerializableExtra("join_members");
				requestType = extras.getInt("request_type", -1);
				activityId = extras.getString("activityId", "");
				groupId = extras.getInt("groupId");
				
				socialGroupType = getIntent().getExtras().getString("social_group_type", "0");
				
				setTitleAndStyle(R.string.title_search_result, getIntent().getIntExtra("scope_type", 0));
				Drawable backDrawable = getResources().getDrawable(R.drawable.back);
				backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
				leftButton.setCompoundDrawables(backDrawable, null, null, null);
				leftButton.setOnClickListener(this);
				leftButton.setText(R.string.back);
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(R.string.finish);
				// selectMode is set before setupListView because the adapter is built with its
				// value there.
				selectMode = true;
				rightButton.setOnClickListener(new ConfirmClickListener2(this));

				setupListView(true);
			} else if (searchType.contentEquals("search_user")) {
				setTitleAndStyle(R.string.title_search_result, getIntent().getIntExtra("scope_type", 0));
				Drawable backDrawable = getResources().getDrawable(R.drawable.back);
				backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
				leftButton.setCompoundDrawables(backDrawable, null, null, null);
				leftButton.setOnClickListener(this);
				leftButton.setText(R.string.back);
				rightButton.setVisibility(View.GONE);
				
				setupListView(true);					
			} else if (searchType.contentEquals("list_member")) {
				isMemberList = true;
				
				groupName = (String) extras.getSerializable("groupName");
				groupId = (Integer) extras.getSerializable("groupId");
				setTitleWithStyle(groupName, getIntent().getIntExtra("scope_type", 0));
				Drawable backDrawable = getResources().getDrawable(R.drawable.back);
				backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
				leftButton.setCompoundDrawables(backDrawable, null, null, null);
				leftButton.setOnClickListener(this);
				leftButton.setText(R.string.back);
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setBackgroundResource(R.drawable.add);
				rightButton.setOnClickListener(new OpenContactSelectListener(this));
				
				// setupMemberList has to come first because it creates the users list and adapter
				// that loaded pages are added to.
				setupMemberList();
				
				loadPage();
			}
		}
	}
	
	public void setupMemberList() {	
		// The same list object is handed to the adapter, and requestPage appends later pages to
		// it.
		users = new ArrayList<TXUser>();
		
		userAdapter = new SearchUserAdapter(this);
		
		userAdapter.setSearchResults(users);
		
		userListView = (XListView) findViewById(R.id.userListView);		
		userListView.setAdapter(userAdapter);		
		
		userListView.setFooterDividersEnabled(false);
		userListView.setPullLoadEnabled(true);		
		// Member mode is the only one with pull-refresh enabled, which is what drives onRefresh's
		// reload branch.
		userListView.setPullRefreshEnabled(true);
		
		userListView.setRefreshListener(this);
		mainHandler = new Handler();
		
		userListView.setOnItemClickListener(itemClickListener);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initFromIntent, which looks up the list view and title
		// buttons.
		setContentView(R.layout.layout_list_search_result);
		
		initFromIntent();
	}
}
