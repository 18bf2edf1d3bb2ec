/*
 * Loads the members of the owner's activity on a background thread and turns each returned TXUser
 * into a TXAssignment in owner.assignments. Back on the main thread, a result of 0 hands that list
 * to the assignment adapter, attaches the member click listener and calls applyAssignments. Codes
 * 10111 and 1 come from failed responses or a ServiceException, and they produce no visible
 * change.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXAssignment;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.GetMembersofActivityResponse;

class ActivityMembersTask extends AsyncTask<Void, Void, Integer> {
	
	final CrowdFoundingView owner;
	
	ActivityMembersTask(CrowdFoundingView owner) {
		this.owner = owner;
	}
	
	protected Integer doInBackground(Void... params) {
	
		try
		{
			// The session user's id and the owner's activity id identify the request; the response
			// is checked for null before any use.
			GetMembersofActivityResponse response = ServiceApi.getMembersOfActivity(UserSession.getInstance().user.getId(), owner.activity.getId(), 0, Integer.MAX_VALUE);				
			if (response != null && 
				response.resultOK())
			{                                    					
				if (response.getUserList() != null)
				{
					
					for(TXUser u: response.getUserList())
					{
						TXAssignment au = new TXAssignment();
						
						au.setAvatarId(u.getAvatarId());//头像id
					    au.setThumbnailAvatarId(u.getAvatarThumbnailId());//缩略头像id
					    au.setUserId(u.getId());// 成员id
					    au.setUserName(u.getNickName()); //成员姓名
					    // Entries are appended to whatever owner.assignments already holds, so
					    // each run adds to the list rather than replacing it.
					    owner.assignments.add(au);
					}
					
					
				}
				return 0;
			}
			else if(response != null && response.getErrorCode().equals("10111"))
			{
			    return 10111;
			}
			else
			{
			    return 1;
				
			}
		}		
		catch (ServiceException e)
		{
			e.printStackTrace();		
		}
		
		// Reached only when a ServiceException was caught.
		return 1;
	}
	
	@Override
	protected void onPostExecute(Integer result )
	{			
		if (result == 0)
		{
			owner.assignmentAdapter.setAssignments(owner.assignments);
			owner.memberList.setOnItemClickListener(owner.itemClickListener);
			owner.applyAssignments();
		}			
	}
}
