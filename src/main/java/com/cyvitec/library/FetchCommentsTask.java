/*
 * Loads a group's comments or likes off the UI thread and fills the matching adapter on
 * TXSocialGroupDetailActivity. doInBackground sends one request built from the shown group, the
 * current user and the query type passed to execute, and turns the outcome into a status. On
 * success, onPostExecute fills commentAdapter for listType 0 or praiseAdapter for listType 1. It
 * rebinds the list only when the visible tab matches the query.
 */
package com.cyvitec.library;

import android.os.AsyncTask;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXGetCommentsByGroupServiceRequest;
import com.cyvitec.service.responses.TXGetCommentsServiceResponse;
import com.cyvitec.util.ToastUtil;

class FetchCommentsTask extends AsyncTask<Integer, Integer, Integer> {
	final TXSocialGroupDetailActivity activity;
	private final int listType;
	private int queryType;
	private String lastCommentId;
	private TXGetCommentsServiceResponse getCommentsResp;
	
	FetchCommentsTask(TXSocialGroupDetailActivity activity, int listType){
		this.activity = activity;
		this.listType = listType;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Integer doInBackground(Integer... query) {
		
		// The first execute argument is the query type. It is kept so onPostExecute can decide
		// whether to rebind the list.
		queryType = query[0];
		
		Integer status = 0;
		try {
			TXGetCommentsByGroupServiceRequest getCommentsReq = new TXGetCommentsByGroupServiceRequest();
			// No limit is set on the number of items returned.
			getCommentsReq.setLimitation(Integer.MAX_VALUE);
			getCommentsReq.setGroupId(activity.group.getId());
			getCommentsReq.setLastCommentId(lastCommentId);
			getCommentsReq.setQueryType(queryType);
			getCommentsReq.setUserId(UserSession.getInstance().user.getId());
			
			getCommentsResp = ServiceApi.getCommentsByGroup(getCommentsReq);
			// Status 0 means success, 1 means a missing or rejected response, and 2 means a
			// service exception.
			if(getCommentsResp == null || !getCommentsResp.resultOK()){
				status = 1;
			}
			
		} catch (ServiceException e) {
			e.printStackTrace();
			status = 2;
		}
		
		return status;
	}
	
	@Override
	protected void onPostExecute(Integer status) {
		super.onPostExecute(status);
		
		activity.hideLoading();
		if(status == 0){
			if(listType == 0){
				// The third argument is true only when a lastCommentId was set for this request.
				activity.commentAdapter.setComments(getCommentsResp.getCommentList(), getCommentsResp.getUserList(), lastCommentId == null ? false : true);
			} else if(listType == 1){
				activity.praiseAdapter.setComments(getCommentsResp.getCommentList(), getCommentsResp.getUserList(), lastCommentId == null ? false : true);
			}
			
			// Keep the list's scroll position
			int index = activity.listView.getFirstVisiblePosition();
			View v = activity.listView.getChildAt(0);
			// The first row's pixel offset below the padding is kept so setSelectionFromTop
			// restores the same scroll position after the adapter is swapped. With no visible
			// children, the offset is 0.
			int top = (v == null) ? 0 : v.getTop() - activity.listView.getPaddingTop();
			
			if(activity. currentTab.equals(TXSocialGroupDetailActivity.TAB_COMMENT) && queryType == 0){
				activity.listView.setAdapter(activity.commentAdapter);
				activity.commentAdapter.notifyDataSetChanged();
			} else if(activity. currentTab.equals(TXSocialGroupDetailActivity.TAB_PRAISE) && queryType == 1){
				activity.listView.setAdapter(activity.praiseAdapter);
				activity.praiseAdapter.notifyDataSetChanged();
			}
			
			activity.listView.setSelectionFromTop(index, top);
			
		} else if(status == 1){
			ToastUtil.showToast(activity.context, ResourceIds2.request_data_error);
		} else if(status == 2){
			ToastUtil.showToast(activity.context, ResourceIds2.connect_server_error);
		}
		
	}
}
