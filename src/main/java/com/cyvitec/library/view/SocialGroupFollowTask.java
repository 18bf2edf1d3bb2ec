/*
 * Follows or unfollows the option view's group in the background, then syncs the local data store
 * and updates the UI. On a good response it adopts the returned group, stores any returned moment,
 * sets the follow flag, and updates, inserts or deletes the local group row. onPostExecute
 * dismisses the loading dialog, publishes the group on the event bus, calls refreshFans, and shows
 * a toast only on success.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXSocialGroupOptionResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.listener.EventBus;
import com.cyvitec.common.TXDataManager;

import java.util.Date;

class SocialGroupFollowTask extends AsyncTask<Void, Void, Integer>
{
	final TXSocialGroupOptionView optionView;
	private final boolean unfollow;

	SocialGroupFollowTask(TXSocialGroupOptionView optionView, boolean flag)
	  {
	    this.optionView = optionView;
	    this.unfollow = flag;
	  }

	  /**
	   * Returns 0 on success and 2 when the response is null or not OK, or when a ServiceException
	   * is thrown; other exceptions are not caught here.
	   */
	  protected Integer followInBackground(Void[] unused)
	  {
	    TXSocialGroupOptionResponse response;
	    try
	    {
	      if (this.unfollow)
	        response = ServiceApi.unfollowSocialGroup(this.optionView.currentUserId, this.optionView.group.getId(), UserSession.getInstance().user.getSchoolNickname());
	      else
	        response = ServiceApi.followSocialGroup(this.optionView.currentUserId, this.optionView.group.getId(), UserSession.getInstance().user.getSchoolNickname());
	      
	      if ((response != null) && (response.resultOK()))
	      {
	        // The server's group replaces the local one before it is changed and saved.
	        if (response.getGroup() != null)
	          this.optionView.group = response.getGroup();
	        TXMoment moment = response.getMoment();
	        if ((moment != null) && (!AppUtils.isEmpty(moment.getMomentIdText())))
	        {
	          // The moment gets the local current time as its creation date before it is saved
	          // under the session user's id.
	          moment.setCreateMomentDate(new Date());
	          TXDataManager.getInstance().saveMoment(moment, UserSession.getInstance().user.getId());
	          this.optionView.group.setLastMoment(moment);
	        }
	        this.optionView.group.setIsFollowedByMe(this.unfollow ? false : true);
		    // When following, a count of 0 or less means no row was updated, so the group is saved
		    // as a new row.
		    int count = TXDataManager.getInstance().updateGroup(this.optionView.group,this.optionView.currentUserId, UserSession.getInstance().schoolId);
	        if (!this.unfollow)
	        {
	          if (count <= 0)
	            TXDataManager.getInstance().saveGroup(this.optionView.group, this.optionView.currentUserId);
	        }
	        else 
	        	TXDataManager.getInstance().deleteUnjoinedGroup(this.optionView.currentUserId, this.optionView.group.getId());
	        return Integer.valueOf(0);
	      }
	    }
	    catch (ServiceException e)
	    {
	      e.printStackTrace();
	    }
	    return Integer.valueOf(2);
	}

	protected void handleResult(Integer result)
	{
	    // The dialog dismissal, event dispatch and refresh happen whatever the result; only the
	    // toast depends on success.
	    super.onPostExecute(result);
	    LoadingDialog.dismiss();
	    EventBus.getInstance().dispatch(this.optionView.group);
	    this.optionView.refreshFans();
	    if (result == null || result.intValue() != 0)
	      return;
	    if (this.unfollow)
	      ToastUtil.showToast(this.optionView.context, ResourceIds2.social_group_unfollow_alert);
	    else
	      ToastUtil.showToast(this.optionView.context, ResourceIds2.social_group_follow_alert);
	}

	protected Integer doInBackground(Void[] unused)
	{
		return followInBackground(unused);
	}
	
	protected void onPostExecute(Integer result)
	{
		handleResult(result);
	}
}
