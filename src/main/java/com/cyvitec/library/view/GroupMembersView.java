/*
 * Shows a paged, pull-to-refresh list of the members of either a social group or an activity,
 * depending on which constructor runs. Loads run as thread-pool AsyncTasks that call back into
 * loadGroupMembers or loadActivityMembers, which append a page of up to 20 users to members and
 * advance pageIndex. When removal is allowed, rows can be swiped away, and the removal tasks drop
 * the entry from members by position after the server call succeeds. The members list is the one
 * store read by the adapter, the click listener and the swipe checks, with list positions shifted
 * by the header count.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.GroupMemberListAdapter;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.GetMembersofSocialGroupServiceRequest;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.service.responses.GetMembersofActivityResponse;
import com.cyvitec.service.responses.GetMembersofSocialGroupServiceResponse;
import com.cyvitec.util.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupMembersView extends LinearLayout implements ItemActionListener, XListViewCallback {
	/**
	 * viewType holds one of these two values, but MembersLoadTask compares against the raw numbers
	 * 1 and 2, so both places must stay in step.
	 */
	private static final int TYPE_GROUP = 1;
	private static final int TYPE_ACTIVITY = 2;
	/**
	 * Id of the logged-in user, set in initView. It is sent as the caller id on each service
	 * request and stops users from swiping themselves away.
	 */
	int userId; 
	Context context;
	int viewType = -1;
	XListView listView;
	GroupMemberListAdapter adapter;
	private SwipeTouchListener swipeTouchListener;
	Boolean canRemoveMembers = false;
	TXGroup group;
	TXActivity activity;
	List<TXUser> members = new ArrayList<TXUser>();
	/**
	 * Set by a successful removal task and read back through isMemberRemoved.
	 */
	boolean memberRemoved = false;
	/**
	 * Zero-based page for the next load. It advances only after a successful page and is reset to
	 * 0 on refresh.
	 */
	private int pageIndex = 0;
	/**
	 * True when the last page came back full, which lets the load task enable pull-to-load.
	 */
	boolean hasMore = false;
	
	public GroupMembersView( Context context, 	Boolean canRemoveMembers,	TXGroup group) {
		super(context);
		this.viewType = TYPE_GROUP;
		this.context = context;
		this.group = group;
		this.canRemoveMembers = canRemoveMembers;
		this.activity = null;
		
		// initView must run before loadMembers, because the load task's result handler writes to
		// listView and adapter.
		initView();
		
		loadMembers();
		
	}

	public GroupMembersView( Context context, 	Boolean canRemoveMembers,	TXActivity activity) {
		super(context);
		this.viewType = TYPE_ACTIVITY;
		this.context = context;
		this.activity = activity;
		this.canRemoveMembers = canRemoveMembers;
		
		initView();
		
		loadMembers();
		
	}
	
	
	/**
	 * Makes the group kick-out call synchronously, so it is called from RemoveGroupMemberTask's
	 * background thread. Returns 0 on success and 10111 when the server reports that error code.
	 * Any other failure returns 1, including a null response or a ServiceException.
	 */
	final int requestRemoveMember(int memberId, int groupId) {
		int callResult = 1;
 
		try {
			BaseServiceResponse serviceResponse = ServiceApi
					.kickOutOfSocialGroup(this.userId, memberId, groupId);
			if (serviceResponse != null && serviceResponse.resultOK()) {
				callResult = 0;
			} else {
				if (serviceResponse != null && serviceResponse.getErrorCode().equals("10111")) {
					callResult = 10111;
				} else {
					callResult = 1;
				}
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return callResult;
	}
	
	private void removeGroupMember(int position,int userId, int groupId) {
		RemoveGroupMemberTask task = new RemoveGroupMemberTask(this,userId,groupId,position);
		// The dialog is dismissed by the task's result handler, whether the call succeeds or
		// fails.
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void removeActivityMember(int position,int userId, String activityId) {
		RemoveActivityMemberTask task = new RemoveActivityMemberTask(this,userId,activityId,position);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	
	private void updateHasMore(List<TXUser> users) {
		// A full page of 20 counts as "more may follow": 20 users gives true, 7 gives false. An
		// exactly full last page leaves hasMore true, and the next load then returns a short page
		// that clears it.
		if (users.size() < 20) {
			hasMore = false;
		} else {
			hasMore = true;
		}
	}

	private void initView() {
		userId = UserSession.getInstance().user.getId();
		
		View view = LayoutInflater.from(context).inflate(LayoutIds.layout_group_tab, this);
		
		listView = (XListView) view.findViewById(ResourceIds.group_tab_listview);
		
		swipeTouchListener = new SwipeTouchListener(listView, this);
		listView.setOnTouchListener(swipeTouchListener);
		listView.setOnScrollListener(swipeTouchListener.getScrollListener());
		swipeTouchListener.setItemListener(this);
		// Pull-to-load starts off; the load task turns it on only after a page reports hasMore.
		listView.setPullLoadEnabled(false);  // remove loading View 
		listView.setPullRefreshEnabled(true); 
 		listView.setRefreshListener(this);

		adapter = new GroupMemberListAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MembersItemClickListener(this));
	}
	
	/**
	 * Runs synchronously on MembersLoadTask's background thread. On success the page is appended
	 * to members rather than replacing it, which is why onRefresh must clear the list first. Uses
	 * the same 0/10111/1 result codes as requestRemoveMember.
	 */
	final int loadGroupMembers() {
		int callResult = 1;
		
		try {
			GetMembersofSocialGroupServiceRequest request = new GetMembersofSocialGroupServiceRequest();
			request.setGroupId(group.getId());
			request.setUserId(userId);
			request.setPageIndex(pageIndex);
			request.setPageSize(20);
			GetMembersofSocialGroupServiceResponse response = ServiceApi.getSocialGroupMembers(request);
			if(response!=null && response.resultOK()){   
		 		updateHasMore(response.getUserList());
		  		members.addAll(response.getUserList());
		  		pageIndex++;
		  		callResult = 0;
			}else{
				if(response!=null && response.getErrorCode().equals("10111")){
					callResult = 10111;
				}else{
					callResult = 1;
				}
			} 
			   
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		
		return callResult;
	}
	
	final int loadActivityMembers() {
		int callResult = 1;
		
		try {
			// Same paging and result codes as loadGroupMembers, with the page size passed directly
			// as 20.
			GetMembersofActivityResponse response = ServiceApi.getMembersOfActivity(userId,activity.getId(),pageIndex,20);
			if(response!=null && response.resultOK()){   
		 		updateHasMore(response.getUserList());
		  		members.addAll(response.getUserList());
		  		pageIndex++;
		  		callResult = 0;
			}else{
				if(response!=null && response.getErrorCode().equals("10111")){
					callResult = 10111;
				}else{
					callResult = 1;
				}
			} 
			   
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		
		return callResult;
	}
	
	private void loadMembers() { 
		MembersLoadTask task = new MembersLoadTask(this);
		LoadingDialog.show(context, 0);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
 
	
	@Override
	public void onRefresh() {
 		// Clearing and notifying before the load empties the visible list at once. Resetting
 		// pageIndex to 0 makes the reload start from the first page.
 		members.clear();
		adapter.notifyDataSetChanged();
 		pageIndex = 0;
		loadMembers();
	}

	@Override
	public void onDeleteClicked(AdapterView<?> adapter, View clickedView, int clickedIndex, long itemId,
			boolean isLeftToRight) {
		if(viewType == TYPE_GROUP){
			// clickedIndex includes the list's header rows, so the header count is subtracted to
			// get the index into members. The same index is handed to the task as the position to
			// remove after success.
			removeGroupMember(clickedIndex - listView.getHeaderCount(), members.get(clickedIndex - listView.getHeaderCount()).getId(), group.getId());
		}else if(viewType == TYPE_ACTIVITY){
			removeActivityMember(clickedIndex - listView.getHeaderCount(), members.get(clickedIndex - listView.getHeaderCount()).getId(), activity.getId());
		}
	}

	@Override
	public boolean canSwipe(int position) {
		// Swiping is allowed only when removal is enabled, and never for the row holding the
		// current user.
		if(canRemoveMembers==false){
 			return false;
		}else{ 
			return (userId != members.get(position - listView.getHeaderCount()).getId());
		}		
	}

	@Override
	public void onLoadMore() { 
		loadMembers();
	}

	@Override
	public void onCommentClicked(AdapterView<?> adapter, View clickedView, int clickedIndex, long itemId,
			boolean isLeftToRight) {
		
	}

	public boolean isMemberRemoved() {
		return memberRemoved;
	}

	/**
	 * Returns the live list, not a copy. The cast relies on members being the ArrayList created at
	 * its declaration.
	 */
	public Serializable getMembers() {
		return (Serializable) members;
	}

	/**
	 * Appends to the shared list and notifies the adapter; no server call is made.
	 */
	public void addMember(TXUser user) {
		members.add(user);
		adapter.notifyDataSetChanged(); 
	}
}
